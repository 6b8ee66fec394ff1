/*
 * Each call opens the private preferences file by name and reads or writes one string key.
 */
package com.share.android.utils;

import android.content.Context;

/**
 * A string value in the named SharedPreferences file.
 */
public class YoSharedPreferences {

	public static String getSharedPre(Context context, String file, String key, String def) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, def);
	}

	public static void setSharedPre(Context context, String file, String key, String value) {
		// commit saves synchronously, so a read right after sees the value.
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
