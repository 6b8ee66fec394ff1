/*
 * Singleton cache of images decoded from the app's assets and keyed by name. setMetric must come
 * before loadImageDrawables, because decoding reads the density, and before getDrawable.
 */
package com.obrivel.game.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.util.HashMap;

public class GameImageManager {
	private static GameImageManager single = new GameImageManager();
	String urlImage[] = new String[] {};
	String urlPngImage[] = new String[] { "game_sdk_btn_back",
			"game_sdk_btn_next", "game_sdk_edit_del",
			"game_sdk_title_bg_shadow", "game_sdk_title_bg" };
	String urlNinePatchImage[] = new String[] {};

	DisplayMetrics metric;
	private HashMap<String, GameImage> images = new HashMap<String, GameImage>();

	private GameImageManager() {
	}

	public static synchronized GameImageManager getInstance() {
		if (single == null) {
			single = new GameImageManager();
		}
		return single;
	}

	public void loadImageDrawables(Context ctx) throws IOException {
		AssetManager am = ctx.getAssets();
		for (String url : urlPngImage) {
			// Opens the name with ".png" added but stores it under the bare name, so
			// game_sdk_btn_back.png is stored as "game_sdk_btn_back". Loading again replaces the
			// entries.
			images.put(url, GameImage.createImage(am.open(url + ".png")));
		}
		for (String url : urlNinePatchImage) {
			// Nine-patch names are opened exactly as listed, with no extension added.
			images.put(url, GameNinePatchImage.createImage(am.open(url)));
		}
	}

	public Bitmap getBitmap(String key) {
		// An unknown key throws here, whereas getDrawable returns null for one.
		return images.get(key).getBitmap();
	}

	public Drawable getDrawable(String key, Context mContext) {

		GameImage im = images.get(key);
		Drawable drawable;
		if (im == null) {
			drawable = null;
		} else {
			drawable = im.getDrawable(mContext);
			// Sets the bitmap drawable's target density to the screen's density so it scales to
			// match that screen.
			if (drawable instanceof BitmapDrawable) {
				((BitmapDrawable) drawable).setTargetDensity(metric.densityDpi);
			}
		}
		return drawable;

	}

	public void setMetric(DisplayMetrics metric) {
		this.metric = metric;
	}
}
