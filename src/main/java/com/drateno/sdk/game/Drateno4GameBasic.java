/*
 * Lazily built, unsynchronized singleton that passes the activity's resume to the channel's basic
 * adapter.
 */
package com.drateno.sdk.game;

import android.app.Activity;

import com.drateno.sdk.game.channel.YgChannelAdapterFactory;

public class Drateno4GameBasic {
	private static Drateno4GameBasic instance;

	public static Drateno4GameBasic getInstance() {
		if (instance == null) {
			instance = new Drateno4GameBasic();
		}
		return instance;
	}

	/**
	 * True before the first getInstance call and after destroyInstance, which the next getInstance
	 * undoes.
	 */
	public static boolean isDestroyed() {
		return instance == null;
	}

	public static void destroyInstance() {
		instance = null;
	}

	/**
	 * Hands the resume to the channel's basic adapter.
	 */
	public void onResume(Activity activity) {
		YgChannelAdapterFactory.getInstance().getBasicAdapter(activity).onResume(activity);
	}
}
