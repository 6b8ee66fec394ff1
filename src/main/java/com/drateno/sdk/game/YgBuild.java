package com.drateno.sdk.game;

import android.content.Context;

import com.share.android.utils.RR;
import com.share.utils.PropertiesUtils;

import java.util.Properties;

public class YgBuild {

	/**
	 * The channel this build is published for: publishChannelName in raw
	 * drateno_4_game_common_config, "" when it can't be read.
	 */
	public static String getPublishChannelName(Context context) {
		Properties properties = PropertiesUtils.getPropertiesFromRaw(context,
				RR.raw(context, "drateno_4_game_common_config"));
		return properties == null ? "" : properties.getProperty("publishChannelName", "");
	}
}
