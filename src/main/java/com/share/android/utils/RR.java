package com.share.android.utils;

import android.content.Context;

/**
 * Looks resources up by name in the app's package; 0 where there is none.
 */
public class RR {

	public static int raw(Context context, String name) {
		return context.getResources().getIdentifier(name, "raw", context.getPackageName());
	}

	public static int drawable(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
