/*
 * Lazily built singleton the game queries for whether a product is paid; the answer comes straight
 * from YgSmsPayAdapterBase.isPaid.
 */
package com.drateno.sdk.game;

import android.app.Activity;

import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;

public class Drateno4GameSmsPay {
	private static Drateno4GameSmsPay instance;

	public static Drateno4GameSmsPay getInstance() {
		if (instance == null) {
			instance = new Drateno4GameSmsPay();
		}
		return instance;
	}

	public boolean isPaid(Activity activity, String productId) {
		return YgSmsPayAdapterBase.isPaid(activity, productId);
	}
}
