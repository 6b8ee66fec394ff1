/*
 * Steps a channel's SMS pay adapter provides: a pre-pay check returning what it decided, a confirm
 * tip, a finish notice, and the tip hint and result-dialog settings.
 */
package com.drateno.sdk.game.smspay;

import android.app.Activity;

import com.drateno.sdk.game.Drateno4GameSmsPayListener;

import org.json.JSONObject;

public interface YgISmsPayAdapter {

	public YgSmsPayPrePayResult onPrePay(Activity activity, String productId,
			Drateno4GameSmsPayListener listener);

	public void onPayFinish(String productId);

	public void showConfirmTip(Activity activity, String productId,
			YgSmsPayAdapterBase.YgIConfirmPayListener listener);

	public JSONObject getTipHintInfoJson();

	public boolean canShowResultDialog();
}
