/*
 * Contract for supplying a channel's basic, SMS pay and community adapters, each requested with a
 * Context.
 */
package com.drateno.sdk.game.channel;

import android.content.Context;

import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.community.YgCommunityAdapterBase;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;

public interface IAdapterFactory {
	public YgBasicAdapterBase getBasicAdapter(Context context);

	public YgSmsPayAdapterBase getSmsPayAdapter(Context context);

	public YgCommunityAdapterBase getCommunityAdapter(Context context);
}
