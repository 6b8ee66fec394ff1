/*
 * Wraps one decoded Bitmap. The factories decode from a stream or an asset path using the display
 * density that GameImageManager holds. setMetric must therefore have been called before either
 * factory runs, or reading metric fails.
 */
package com.obrivel.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class GameImage {
	protected GameImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * The stream is closed here, whether or not the image decodes.
	 */
	public static GameImage createImage(InputStream is) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Tags the decoded bitmap with the screen's density so that drawing scales it for this
		// display.
		options.inDensity = GameImageManager.getInstance().metric.densityDpi;
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
		is.close();
		return new GameImage(bitmap);
	}

	public static GameImage createImage(Context ctx, String url)
			throws IOException {
		// url is a path inside the app's assets; the stream it opens is closed by the stream
		// factory.
		return createImage(ctx.getAssets().open(url));
	}

	public Bitmap getBitmap() {
		return this.bitmap;
	}

	public Drawable getDrawable(Context mContext) {
		return new BitmapDrawable(getBitmap());
	}

	private Bitmap bitmap;
}
