/*
 * Lazily built singleton used for shutdown; isDestroyed reports whether destroy has run since the
 * last getInstance.
 */
package com.drateno.sdk.game;

import android.app.Activity;

import com.drateno.sdk.game.channel.YgChannelAdapterFactory;
import com.drateno.sdk.game.instance.manage.YgInstanceManage;

public class Drateno4GameBasicInner {
	private static Drateno4GameBasicInner instance;

	public static Drateno4GameBasicInner getInstance() {
		if (instance == null) {
			instance = new Drateno4GameBasicInner();
		}
		return instance;
	}

	public static boolean isDestroyed() {
		return instance == null;
	}

	/**
	 * Tears the channel layer down, then every registered instance, then this one.
	 */
	public void destroy(Activity activity) {
		YgChannelAdapterFactory.getInstance().destroyChannel(activity);
		YgInstanceManage.getInstance().destroyAllInstance();
		// After this, isDestroyed is true and the next getInstance creates a fresh object.
		instance = null;
	}
}
