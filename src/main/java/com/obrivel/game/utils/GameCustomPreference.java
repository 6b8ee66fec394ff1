package com.obrivel.game.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings in the SharedPreferences file that ensureInitializePreference named last.
 */
public class GameCustomPreference {
	private static SharedPreferences preference;

	public static void ensureInitializePreference(Context context, String name) {
		preference = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * A null value removes the key.
	 */
	public static void save(String key, String value) {
		if (value == null)
			preference.edit().remove(key).commit();
		else
			preference.edit().putString(key, value).commit();
	}

	public static String read(String key, String def) {
		return preference.getString(key, def);
	}
}
