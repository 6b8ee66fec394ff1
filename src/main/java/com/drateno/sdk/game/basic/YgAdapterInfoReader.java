/*
 * Answers pay-config questions for the current pay channel by reading its JSON from a raw
 * resource. The config-reading getters load and parse the whole resource again on each call, and
 * give null or false when it can't be read or lacks the key.
 */
package com.drateno.sdk.game.basic;

import android.content.Context;

import com.share.android.utils.RR;
import com.share.android.utils.YLog;
import com.drateno.sdk.game.Drateno4GameApplicaton;
import com.drateno.sdk.game.channel.YgChannelAdapterFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * Reads the pay channel's pay config, raw drateno_4_game_pay_config_&lt;pay channel name&gt; (JSON).
 */
public class YgAdapterInfoReader {
	private static final String TAG = "YgAdapterInfoReader";

	/**
	 * The whole pay config; null when it can't be read.
	 */
	public static JSONObject getSmsPayConfig() {
		Context context = Drateno4GameApplicaton.getContext();
		// The pay channel name picks the file, e.g. name abc reads raw
		// drateno_4_game_pay_config_abc.
		String name = YgChannelAdapterFactory.getInstance().getPayChannelName(context);
		try {
			// With no such resource RR.raw gives 0, openRawResource throws, and the catch returns
			// null.
			InputStream in = context.getResources().openRawResource(
					RR.raw(context, "drateno_4_game_pay_config_" + name));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			// Copies 1024 bytes at a time until end of stream: a 2500-byte file takes reads of
			// 1024, 1024 and 452.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			// Decoded as UTF-8; invalid JSON also lands in the catch.
			return new JSONObject(out.toString("UTF-8"));
		} catch (Exception e) {
			YLog.e(TAG, "pay config of " + name + " can't be read: " + e);
			return null;
		}
	}

	private static String getConfigString(String key) {
		JSONObject config = getSmsPayConfig();
		return config == null ? null : config.optString(key, null);
	}

	public static String getConfirmTitle() {
		return getConfigString("confirmTitle");
	}

	public static String getConfirmMessage() {
		return getConfigString("confirmMessage");
	}

	public static String getSmsUnavailableMessage() {
		return getConfigString("smsUnavailableMessage");
	}

	/**
	 * That product's entry under "products"; null when unknown.
	 */
	public static JSONObject getProductInfo(String productId) {
		JSONObject config = getSmsPayConfig();
		JSONObject products = config == null ? null : config.optJSONObject("products");
		// Either missing level, products or the product's entry, gives null.
		return products == null ? null : products.optJSONObject(productId);
	}

	public static String getProductFeeIdKey() {
		return "feeId";
	}

	public static String getProductIsRepeatedKey() {
		return "isRepeated";
	}

	public static JSONObject getTipHintInfoJson() {
		JSONObject config = getSmsPayConfig();
		return config == null ? null : config.optJSONObject("tipHint");
	}

	public static boolean canShowResultDialog() {
		JSONObject config = getSmsPayConfig();
		// optBoolean is false for a missing key, so the flag is off unless the config sets it.
		return config != null && config.optBoolean("showResultDialog");
	}

	public static boolean canCheckSmsStatus() {
		JSONObject config = getSmsPayConfig();
		return config != null && config.optBoolean("checkSmsStatus");
	}
}
