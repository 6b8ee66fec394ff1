/*
 * Static helpers that read the SIM operator code from TelephonyManager. They tell whether carrier
 * services can be used and map the code to a channel id and a display name.
 */
package com.share.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.drateno.sdk.game.channel.YgIChannelConst;

public class OperatorUtils implements YgIChannelConst {

	/**
	 * True only when the SIM operator code is non-null, non-empty and airplane mode is off.
	 */
	public static boolean checkOperatorAvailability(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();

		if (operator == null || operator.length() < 1 || getAirplaneMode(context) ) {
			return false;
		}

		return true;
	}
	
	/**
	 * Maps the operator code by prefix to OPERATOR_CHANNEL_ID_cmcc or OPERATOR_CHANNEL_ID_unicom; null,
	 * empty or any other code gives 0.
	 */
	public static int getOperatorChannelId(Context context) {
		int operatorType = 0;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();
		
		if (operator == null || operator.length() < 1) {
			operatorType = 0;
		} else {
			//中国移动
			if (operator.startsWith("46000") || operator.startsWith("46002")) {
				operatorType = OPERATOR_CHANNEL_ID_cmcc;
			}
			//中国联通
			else if (operator.startsWith("46001")) {
				operatorType = OPERATOR_CHANNEL_ID_unicom;
			}
			
		}
			
		return operatorType;
	}
	
	/**
	 * Returns a name only for the two ids getOperatorChannelId can yield; 0 matches no case, so
	 * any other SIM gives null.
	 */
	public static String getOperatorName(Context context) {
		String operatorName = null;
		
		int operatorType = getOperatorChannelId(context);
		
		switch (operatorType) {
		case OPERATOR_CHANNEL_ID_cmcc:
			operatorName = "中国移动";
			break;
		case OPERATOR_CHANNEL_ID_unicom:
			operatorName = "中国联通";
			break;
		}

		return operatorName;
	}
	
	
	private static boolean getAirplaneMode(Context context) {
		// The default 0 makes a missing setting count as airplane mode off.
		int isAirplaneMode = Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
		return isAirplaneMode == 1;
	}
}
