package com.drateno.sdk.game.basic;

import android.app.Activity;
import android.content.Context;

import com.share.android.utils.RR;
import com.share.utils.PropertiesUtils;
import com.drateno.sdk.game.YgBuild;

import java.util.Properties;

/**
 * A channel's basic adapter: reads the publish channel's basic config and takes the lifecycle
 * calls.
 */
public abstract class YgBasicAdapterBase {
	protected boolean isIniting = false;

	/**
	 * The publish channel's basic config, raw drateno_4_game_basic_config_&lt;publish channel&gt;;
	 * null when it can't be read.
	 */
	public static Properties getBasicConfig(Context context) {
		return PropertiesUtils.getPropertiesFromRaw(context, RR.raw(context,
				"drateno_4_game_basic_config_" + YgBuild.getPublishChannelName(context)));
	}

	/**
	 * Hands the basic config to initOtherConfigInfo.
	 */
	public void init(Context context) {
		Properties properties = getBasicConfig(context);
		if (properties != null) {
			initOtherConfigInfo(properties);
		}
	}

	public void onResume(Activity activity) {
	}

	public void destroy(Activity activity) {
	}

	protected void initOtherConfigInfo(Properties properties) {
	}
}
