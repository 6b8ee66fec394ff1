/*
 * Works out which pay channel is active and hands out that channel's basic, SMS-pay and community
 * adapters. The public singleton delegates to two nested singletons. ChannelManage caches one
 * YgChannelAdapterModel per resolved channel id. ChannelConfigInfo reads payChannelName and the
 * per-channel support flags from the raw config resource the first time it is asked. The resolved
 * id is the configured id when it is positive and CHANNEL_ID_cmmm otherwise. Because
 * getPayChannelIdFromName returns CHANNEL_ID_cmmm for any name, both paths currently resolve to
 * CHANNEL_ID_cmmm.
 */
package com.drateno.sdk.game.channel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.share.android.utils.RR;
import com.share.utils.OperatorUtils;
import com.drateno.sdk.game.Drateno4GameApplicaton;
import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.community.YgCommunityAdapterBase;
import com.drateno.sdk.game.instance.manage.YgIinstanceManage;
import com.drateno.sdk.game.instance.manage.YgInstanceManage;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/** 
 * @ClassName: YgChannelAdapterFactory 
 * @Description: 用于为加载不同的模块提供对应的适配器实现
 * 
 */
public class YgChannelAdapterFactory implements IAdapterFactory ,YgIChannelConst ,YgIinstanceManage{
	
	private static final String TAG = "YgChannelAdapterFactory";
	
	/**
	 * Cleared by destroyInstance, so the next getInstance builds a fresh factory and registers it
	 * again.
	 */
	private static YgChannelAdapterFactory instance = null;
	
	
	public static YgChannelAdapterFactory getInstance(){
		if(instance == null){
			instance = new YgChannelAdapterFactory();
			// Registering under the class name lets YgInstanceManage reach this object later, for
			// example to call destroyInstance.
			YgInstanceManage.getInstance().addManage(YgChannelAdapterFactory.class.getName(), instance);
		}
		return instance;
	}
	
	private YgChannelAdapterFactory(){}

	/* (non-Javadoc)
	 * @see com.drateno.sdk.game.channel.IAdapterFactory#getBasicAdapter(android.content.Context)
	 */
	@Override
	public YgBasicAdapterBase getBasicAdapter(Context context) {
		// Going through ChannelManage means the model, and so its adapters, is built once per
		// channel id and then reused.
		return ChannelManage.getInstance().getCurChannelModel(context).getBasicAdapter();
	}

	/* (non-Javadoc)
	 * @see com.drateno.sdk.game.channel.IAdapterFactory#getSmsPayAdapter(android.content.Context)
	 */
	@Override
	public YgSmsPayAdapterBase getSmsPayAdapter(Context context) {
		// The result stays null unless the model has a channel adapter and the device operator
		// matches. Since isCheckSmsStateFromOperSDK returns false, the operator test in the else
		// branch always decides. For example, a unicom SIM (operator id 0x2) gets null.
		YgSmsPayAdapterBase adapter = null;
		YgChannelAdapterModel channelModel = ChannelManage.getInstance().getCurChannelModel(context);
		YgChannelAdapterBase channelAdapter = channelModel.getChannelAdapter();
		if (channelAdapter != null) {
			if (isCheckSmsStateFromOperSDK(channelAdapter.getChannelId())) {
				adapter = channelModel.getSmsPayAdapter();
			} else {
					if (isMatchedOperator(context, channelAdapter.getChannelId())) {
						adapter = channelModel.getSmsPayAdapter();
					}
			}
		}
		return adapter;
	}
	
	/**
	 * Returns false for every channel id, so getSmsPayAdapter always falls through to the operator
	 * match.
	 */
	private boolean isCheckSmsStateFromOperSDK(int channelId){
		return false;
	}

	/* (non-Javadoc)
	 * @see com.drateno.sdk.game.channel.IAdapterFactory#getCommunityAdapter(android.content.Context)
	 */
	@Override
	public YgCommunityAdapterBase getCommunityAdapter(Context context) {
		return ChannelManage.getInstance().getCurChannelModel(context).getCommunityAdapter();
	}

	/**
	 * 获取当前适配器使用的渠道名称
	 * @param context
	 * @return
	 */
	public String getPayChannelName(Context context) {
		// The name is looked up from the resolved channel id in the parallel name table, and is ""
		// when that id is not in the table.
		return ChannelManage.getPayChannelName(context);
	}

	public boolean isSpecificPayChannelId() {
		// True only when the pay channel id read from config is positive.
		return ChannelConfigInfo.getInstance().isSpecificPayChannelId();
	}

	public int getPayChannelId(){
		return ChannelConfigInfo.getInstance().getPayChannelId();
	}

	public void destroyChannel(Activity activity) {
		// Destroys each cached model's basic adapter and then drops the ChannelManage singleton;
		// ChannelConfigInfo and its parsed config stay in place.
		ChannelManage.getInstance().destroy(activity);		
	}
	
	/**
	 * channelId is not consulted; only the cmcc operator id matches.
	 */
	private static boolean isMatchedOperator(Context context , int channelId){
		// OperatorUtils maps the device's SIM operator to an operator id, which is compared
		// against the cmcc id.
		int matchId = OperatorUtils.getOperatorChannelId(context);
		return matchId == OPERATOR_CHANNEL_ID_cmcc;
	}

	/* (non-Javadoc)
	 * @see com.drateno.sdk.game.instance.manage.YgIinstanceManage#destroyInstance()
	 */
	@Override
	public void destroyInstance() {
		// Only clears this class's field; the ChannelManage and ChannelConfigInfo singletons keep
		// their state.
		instance = null;
	}

	private static class ChannelManage{
		
		private static ChannelManage instance;
		/**
		 * Keyed by resolved channel id. Only non-null models are stored, so a failed creation is
		 * tried again on the next call.
		 */
		private Map<Integer , YgChannelAdapterModel> mChannelList;
		
		public static ChannelManage getInstance(){
			if(instance == null){
				instance = new ChannelManage();
			}
			return instance;
		}
		
		private ChannelManage(){
			mChannelList = new HashMap<Integer , YgChannelAdapterModel>();
		}
		
		public YgChannelAdapterModel getCurChannelModel(Context context){
			int matchChannelId = getMatchChannelId(context);
			YgChannelAdapterModel channelModel;
			if (mChannelList.containsKey(matchChannelId)) {
				channelModel = mChannelList.get(matchChannelId);
			} else {
				// A null model means the id is unsupported; it is logged, not cached, and returned
				// as null to the caller.
				channelModel = YgChannelAdapterModel.createChannelModel(context, matchChannelId);
				if (channelModel == null) {
					Log.e(TAG, "has not supported pay channel");
				} else {
					mChannelList.put(matchChannelId, channelModel);
				}
			}
			return channelModel;
		}
		
		/**
		 * 获取支付sdk渠道id
		 * @param context
		 * @return
		 */
		public static int getPayOperatorChannelId(Context context){
			return CHANNEL_ID_cmmm;
		}
		
		private static int getMatchChannelId(Context context){
			int channelId = ChannelConfigInfo.getInstance().getPayChannelId();
			// A non-positive id, including the 0 left behind when the config read fails, falls
			// back to CHANNEL_ID_cmmm.
			if (!ChannelConfigInfo.getInstance().isSpecificPayChannelId()) {// 非特定渠道
				channelId = CHANNEL_ID_cmmm;
			}
			return channelId;
		}
		
		public void destroy(Activity activity){
			Iterator<YgChannelAdapterModel> iter;
			iter = mChannelList.values().iterator();
			while(iter.hasNext()){
				YgChannelAdapterModel channelModel = iter.next();
				YgBasicAdapterBase basicAdapter = channelModel.getBasicAdapter();
				if (basicAdapter != null) {
					basicAdapter.destroy(activity);
				}
			}
			// Dropping the singleton discards the whole cache, so the next getInstance starts with
			// an empty map.
			instance = null;
		}
		
		public static String getPayChannelName(Context context){
			int channelId = getMatchChannelId(context);
			return ChannelConfigInfo.getInstance().getPayChannelName(channelId);
		}
	}

	/**
	 * Config is read once, when the first instance is built. Drateno4GameApplicaton.getContext()
	 * must already return a usable context by then.
	 */
	private static class ChannelConfigInfo{
		
		/**
		 * channelIds and channelNames are parallel arrays: entry i of one belongs to entry i of
		 * the other.
		 */
		private int[] channelIds ={CHANNEL_ID_cmmm};
		private String[] channelNames = {CHANNEL_NAME_cmmm};
		/**
		 * Stays 0 if the config resource cannot be read, which makes isSpecificPayChannelId false.
		 */
		private int mPayChannelId;
		private String mPayChannelName;
		private Context mContext;
		/**
		 * A bit mask in which each supported channel's id, a single bit, is OR'ed in. For example,
		 * payCmmm=true sets 0x1 << 5, giving 0x20.
		 */
		private int supportChannelIds;
		
		
		private static ChannelConfigInfo instance;
		
		public static ChannelConfigInfo getInstance(){
			if(instance == null){
				instance = new ChannelConfigInfo();
			}
			return instance;
		}
		
		private ChannelConfigInfo(){
			// The config is loaded here, inside the constructor, so the application context must
			// already be available.
			mContext = Drateno4GameApplicaton.getContext();
			readSupportPayChannel(mContext);
		}
		
		public void destroy(){
			instance = null;
		}
		
		
		
		private void readSupportPayChannel(Context context){
			Properties properties = new Properties();
			try {
				InputStream inputStream = context.getResources().openRawResource(RR.raw(context, "drateno_4_game_common_config"));
				try {
					// The stream is closed in the finally block, so it is closed even when load
					// throws.
					properties.load(inputStream);
				} finally {
					inputStream.close();
				}
				// A missing key yields "", which getPayChannelIdFromName still maps to
				// CHANNEL_ID_cmmm.
				mPayChannelName = properties.getProperty("payChannelName", "");
				mPayChannelId = getPayChannelIdFromName(mPayChannelName);
				int len = channelIds.length;
				for(int i=0; i<len; i++){
					// createChannelFromId ignores the id and builds a CMMM adapter; with the
					// single table entry, this reads the cmmm flag.
					YgChannelAdapterBase base = YgChannelAdapterFactory.createChannelFromId(channelIds[i]);
					readSupportPayFlag(properties, base);
				}
			} catch (IOException e) {
				// After an IOException, the id and the mask both stay 0.
				e.printStackTrace();
			}
		}
		
		private void readSupportPayFlag(Properties properties, YgChannelAdapterBase base) {
			String b = properties.getProperty(base.getConfigChannelKey(), "false");
			// Boolean.parseBoolean accepts only "true", ignoring case; any other value, or the
			// "false" default, leaves the bit unset.
			if(Boolean.parseBoolean(b)){
				supportChannelIds |= base.getChannelId();
			}
		}
		
		/**
		 * 从channelName中获取payChannelId
		 * @param payChannelName
		 * @return
		 */
		private int getPayChannelIdFromName(String payChannelName){
			// Returns CHANNEL_ID_cmmm for every name, including "".
			return CHANNEL_ID_cmmm;
		}
		

		public boolean isSpecificPayChannelId(){
			return mPayChannelId > 0;
		}
		
		public int getPayChannelId(){
			return mPayChannelId;
		}

		public int getSupportChannelIds() {
			return supportChannelIds;
		}
		
		/**
		 * 获取Channelid相应id的索引
		 * @param channelId
		 * @return
		 */
		public int getChannelIdIndex(int channelId){
			// A linear scan that returns the first matching index, or -1 when the id is absent.
			int index = -1;
			for (int i = 0, len = channelIds.length; i < len; i++) {
				if (channelIds[i] == channelId) {
					index = i;
					break;
				}
			}
			return index;
		}
		
		public String getPayChannelName(int channelId){
			int index = getChannelIdIndex(channelId);
			String channelName = "";
			if (index != -1) {
				channelName = channelNames[index];
			}
			return channelName;
		}
	}

	/**
	 * 生成channelAdatper对象（当前固定为CMMM渠道）
	 * @param channelId
	 * @return
	 */
	public static YgChannelAdapterBase createChannelFromId(int channelId){
		return new YgChannelAdapterCMMM();
	}

}
