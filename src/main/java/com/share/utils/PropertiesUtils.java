package com.share.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtils {

	/**
	 * The raw resource loaded as Properties; null when it can't be read.
	 */
	public static Properties getPropertiesFromRaw(Context context, int resId) {
		try {
			InputStream in = context.getResources().openRawResource(resId);
			try {
				Properties properties = new Properties();
				properties.load(in);
				return properties;
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
