/*
 * Builds the start-up splash image from the screen size and the packaged logo drawable.
 */
package com.drateno.sdk.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.share.android.utils.RR;

public class Drateno4GameUtils {

	/**
	 * The product-logo screen: a screen-sized bitmap with the drateno_logo drawable at its centre.
	 */
	public static Bitmap createYodo1Splash(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Full-screen ARGB_8888 costs four bytes a pixel, e.g. 720x1280 is 3,686,400 bytes.
		Bitmap splash = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(splash);
		canvas.drawColor(Color.WHITE);
		Bitmap logo = BitmapFactory.decodeResource(context.getResources(), RR.drawable(context, "drateno_logo"));
		// Float halves keep the logo centred: a 200x100 logo on 720x1280 is drawn at (260, 590).
		canvas.drawBitmap(logo, (dm.widthPixels - logo.getWidth()) / 2f,
				(dm.heightPixels - logo.getHeight()) / 2f, null);
		return splash;
	}
}
