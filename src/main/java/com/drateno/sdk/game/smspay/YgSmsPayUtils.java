package com.drateno.sdk.game.smspay;

import android.content.Context;

import com.share.android.utils.YoSharedPreferences;
import com.drateno.sdk.game.YgBuild;

/**
 * The second paid-record store, one preferences file per publish channel.
 */
public class YgSmsPayUtils {
	private static final String RECORD_FILE = "drateno_4_game_sms_paid_";

	public static boolean isPaid(Context context, String productId) {
		return isPaid(context, productId, YoSharedPreferences.getSharedPre(context,
				RECORD_FILE + YgBuild.getPublishChannelName(context), productId, null));
	}

	/**
	 * Whether a record read from a paid-record store marks the product paid.
	 */
	public static boolean isPaid(Context context, String productId, String record) {
		return YgSmsPayAdapterBase.PAY_RECORD_PAID.equals(record);
	}

	public static void setPaid(Context context, String productId) {
		YoSharedPreferences.setSharedPre(context, RECORD_FILE + YgBuild.getPublishChannelName(context),
				productId, YgSmsPayAdapterBase.PAY_RECORD_PAID);
	}
}
