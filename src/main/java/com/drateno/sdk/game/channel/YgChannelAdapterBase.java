package com.drateno.sdk.game.channel;

/**
 * A pay channel: its config key, id and name, and the adapter classes it hands out.
 */
public abstract class YgChannelAdapterBase implements YgIChannelConst {

	public abstract String getConfigChannelKey();

	public abstract int getChannelId();

	public abstract Class<?> getPayAdapterClass();

	public abstract Class<?> getBasicAdapterClass();

	public abstract Class<?> getCommunityAdapterClass();

	public abstract String getChannelName();
}
