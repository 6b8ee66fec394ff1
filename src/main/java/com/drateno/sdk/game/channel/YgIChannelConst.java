/*
 * Operator ids, channel ids defined as single-bit flags so they can be OR'ed into a mask, channel
 * names, and config property keys.
 */
package com.drateno.sdk.game.channel;

public interface YgIChannelConst {
	
	
	public final int OPERATOR_CHANNEL_ID_cmcc= 0x1;
	public final int OPERATOR_CHANNEL_ID_unicom= 0x2;
	
	//渠道id 位标志 0x1 << n
	final public int CHANNEL_ID_cmmm = 0x1 << 5;
	
	//渠道name
	public final String CHANNEL_NAME_baidu = "baidu";
	public final String CHANNEL_NAME_cmmm = "cmmm";
	
	
	//渠道configkey
	public final String CHANNEL_CONFIG_KEY_cmmm = "payCmmm";
	
}
