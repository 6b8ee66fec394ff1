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
	String urlImagelmh[] = new String[] { "game_sdk_btn_back",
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

	public void LoadImageDrawablelmh(Context ctx) throws IOException {
		AssetManager am = ctx.getAssets();
		for (String url : urlImagelmh) {
			images.put(url, GameImage.createImage(am.open(url + ".png")));
		}
		for (String url : urlNinePatchImage) {
			images.put(url, GameNinePatchImage.createImage(am.open(url)));
		}
	}

	public Bitmap getBitmap(String _key) {
		return images.get(_key).getBitmap();
	}

	public Drawable getDrawable(String _key, Context mContext) {

		GameImage im = images.get(_key);
		Drawable _da;
		if (im == null) {
			_da = null;
		} else {
			_da = im.getDrawable(mContext);
			if (_da instanceof BitmapDrawable) {
				((BitmapDrawable) _da).setTargetDensity(metric.densityDpi);
			} else if (_da instanceof BitmapDrawable) {
				((BitmapDrawable) _da).setTargetDensity(metric.densityDpi);
			}
		}
		return _da;

	}

	public void setmetric(DisplayMetrics _metric) {
		this.metric = _metric;
	}
}
