/*
 * Two context lookups: whether any network is connected, and this game's id from the manifest
 * meta-data.
 */
package com.obrivel.game.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class GameUtils {
	/** The application's meta-data that holds the id the points server knows this game by. */
	private final static String META_GAME_ID = "OBRIVEL_GAME_ID";

	public static boolean hasNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives null and false; one still connecting also counts as false.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getGameID(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// The meta-data value must be a string: a purely numeric value is stored as a number
			// and getString returns null.
			return info.metaData.getString(META_GAME_ID);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
