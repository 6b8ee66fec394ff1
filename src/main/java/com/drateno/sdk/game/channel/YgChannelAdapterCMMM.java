package com.drateno.sdk.game.channel;

import com.drateno.sdk.game.basic.YgBasicAdapterCMMM;
import com.drateno.sdk.game.community.YgCommunityAdapterCMMM;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterCMMM;

/** 
 * @ClassName: YgChannelAdapterCMMM 
 * @Description: CMMM 支付渠道适配器
 * 
 */
public class YgChannelAdapterCMMM extends YgChannelAdapterBase {

	/* (non-Javadoc)
	 * @see com.drateno.sdk.game.channel.YgChannelAdapterBase#getConfigChannelKey()
	 */
	@Override
	public String getConfigChannelKey() {
		// Config property key for this channel; readSupportPayFlag sets this channel's bit in the
		// supported mask only when the property reads "true".
		return CHANNEL_CONFIG_KEY_cmmm;
	}

	/* (non-Javadoc)
	 * @see com.drateno.sdk.game.channel.YgChannelAdapterBase#getChannelId()
	 */
	@Override
	public int getChannelId() {
		return CHANNEL_ID_cmmm;
	}

	/* (non-Javadoc)
	 * @see com.drateno.sdk.game.channel.YgChannelAdapterBase#getPayAdapterClass()
	 */
	@Override
	public Class<?> getPayAdapterClass() {
		return YgSmsPayAdapterCMMM.class;
	}

	/* (non-Javadoc)
	 * @see com.drateno.sdk.game.channel.YgChannelAdapterBase#getBasicAdapterClass()
	 */
	@Override
	public Class<?> getBasicAdapterClass() {
		return YgBasicAdapterCMMM.class;
	}

	/* (non-Javadoc)
	 * @see com.drateno.sdk.game.channel.YgChannelAdapterBase#getCommunityAdapterClass()
	 */
	@Override
	public Class<?> getCommunityAdapterClass() {
		return YgCommunityAdapterCMMM.class;
	}

	/* (non-Javadoc)
	 * @see com.drateno.sdk.game.channel.YgChannelAdapterBase#getChannelName()
	 */
	@Override
	public String getChannelName() {
		return CHANNEL_NAME_cmmm;
	}



}
