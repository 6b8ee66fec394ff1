/*
 * Builds one channel's adapter set in a fixed order: the channel adapter from its id, then one new
 * instance of each adapter class it names. Only the basic adapter is initialised, with the given
 * Context; the pay and community adapters come back as constructed.
 */
package com.drateno.sdk.game.channel;

import android.content.Context;

import com.share.android.utils.YLog;
import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.community.YgCommunityAdapterBase;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;

/**
 * One channel's adapter and the adapters its classes name.
 */
public class YgChannelAdapterModel {
	private static final String TAG = "YgChannelAdapterModel";

	private YgChannelAdapterBase channelAdapter;
	private YgBasicAdapterBase basicAdapter;
	private YgSmsPayAdapterBase smsPayAdapter;
	private YgCommunityAdapterBase communityAdapter;

	/**
	 * A null adapter class gives no adapter. Null when an adapter can't be created or initialised.
	 */
	public static YgChannelAdapterModel createChannelModel(Context context, int channelId) {
		try {
			YgChannelAdapterModel model = new YgChannelAdapterModel();
			model.channelAdapter = YgChannelAdapterFactory.createChannelFromId(channelId);
			// Each class needs an accessible no-argument constructor, and a class of the wrong
			// type fails the cast; either way the catch returns null.
			model.basicAdapter = (YgBasicAdapterBase) newAdapter(model.channelAdapter.getBasicAdapterClass());
			model.smsPayAdapter = (YgSmsPayAdapterBase) newAdapter(model.channelAdapter.getPayAdapterClass());
			model.communityAdapter = (YgCommunityAdapterBase) newAdapter(model.channelAdapter.getCommunityAdapterClass());
			// If the basic config can't be read, init does nothing and the model is still
			// returned.
			if (model.basicAdapter != null) {
				model.basicAdapter.init(context);
			}
			return model;
		} catch (Exception e) {
			YLog.e(TAG, "createChannelModel(" + channelId + ") failed: " + e);
			return null;
		}
	}

	private static Object newAdapter(Class<?> adapterClass) throws Exception {
		return adapterClass == null ? null : adapterClass.newInstance();
	}

	public YgChannelAdapterBase getChannelAdapter() {
		return channelAdapter;
	}

	public YgBasicAdapterBase getBasicAdapter() {
		return basicAdapter;
	}

	public YgSmsPayAdapterBase getSmsPayAdapter() {
		return smsPayAdapter;
	}

	public YgCommunityAdapterBase getCommunityAdapter() {
		return communityAdapter;
	}
}
