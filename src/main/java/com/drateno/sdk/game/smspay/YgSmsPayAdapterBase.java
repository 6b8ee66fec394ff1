/*
 * Base class for SMS pay adapters. It covers the pre-pay product check, a confirm dialog, SMS
 * availability checks, the persisted paid record and a blocking progress dialog. onPrePay reads
 * the product's JSON config and either stops, building the result with true and notifying the
 * listener, or proceeds. When it proceeds, it saves the result, with the fee id, for subclasses to
 * fetch through getSmsPayPrePayResult. The paid record lives in two stores, shared preferences
 * keyed by the publish channel name and YgSmsPayUtils; setPaid writes both and isPaid consults
 * both.
 */
package com.drateno.sdk.game.smspay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.share.android.utils.YLog;
import com.share.android.utils.YoSharedPreferences;
import com.share.utils.OperatorUtils;
import com.drateno.sdk.game.YgBuild;
import com.drateno.sdk.game.Drateno4GameSmsPay;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;
import com.drateno.sdk.game.basic.YgAdapterInfoReader;
import com.drateno.sdk.game.channel.YgChannelAdapterFactory;

import org.json.JSONObject;

public abstract class YgSmsPayAdapterBase implements YgISmsPayAdapter{
	private static final String TAG = "YgSmsPayAdapterBase";
	
	
	protected boolean misInitedSDK = false;//防止重复初始化
	
	//confirm dialog
	protected String mConfirmTitle = YgAdapterInfoReader.getConfirmTitle();
	protected String mConfirmMessage = YgAdapterInfoReader.getConfirmMessage();
	
	
	
	
	/**
	 * Assigned only on the proceed path, so the stop paths leave any earlier value in place.
	 */
	private YgSmsPayPrePayResult mPrePayResult;
	
	
	public YgSmsPayPrePayResult onPrePay(Activity activity, String productId,
			Drateno4GameSmsPayListener listener) {
		YgSmsPayPrePayResult prePayResult;
		JSONObject jsonObj = getProductInfo(productId);
		if(jsonObj != null){
			//get feeId
			String feeId = jsonObj.optString(YgAdapterInfoReader.getProductFeeIdKey(), null);
			if (feeId == null) {
				YLog.e(TAG, "feeId is null");
				if (listener != null) {
					listener.onFailed();
				}
				prePayResult = new YgSmsPayPrePayResult(true);
			} else {
				// optBoolean yields false when the key is absent, so products default to one-time
				// purchases.
				boolean isRepeat = jsonObj.optBoolean(YgAdapterInfoReader.getProductIsRepeatedKey());
				// Repeatable products always proceed, while one-time products proceed only if not
				// yet paid. For example, isRepeat=false with isPaid=true calls onCanceled and
				// stops.
				if(isRepeat||!isPaid(activity, productId)){
					prePayResult = new YgSmsPayPrePayResult(false);
					YgSmsPayProductCommonInfo smsProductInfo = new YgSmsPayProductCommonInfo();
					smsProductInfo.setFeeId(feeId);
					smsProductInfo.setRepeated(isRepeat);
					
					prePayResult.setProductCommonInfo(smsProductInfo);
					mPrePayResult = prePayResult;
				}else{
					if(listener != null){
						listener.onCanceled();
					}
					prePayResult = new YgSmsPayPrePayResult(true);
				}
			}
		}else{
			YLog.e(TAG, productId + " not exit");
			if (listener != null) {
				listener.onFailed();
			}
			prePayResult = new YgSmsPayPrePayResult(true);
		}
		return prePayResult;
	}

	protected YgSmsPayPrePayResult getSmsPayPrePayResult(){
		return mPrePayResult;
	}
	
	/**
	 * Empty hook that subclasses may override.
	 */
	public void onPayFinish(String productId) {

	}

	public void showConfirmTip(final Activity activity, String productId, final YgIConfirmPayListener listener) {
		// The dialog is shown only for products that are not yet paid; otherwise the listener gets
		// false at once.
		if(canAlertConfirmDialog(activity , productId)){
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			if(mConfirmTitle != null){
				dialog.setTitle(mConfirmTitle);
			}
			if(mConfirmMessage != null){
				dialog.setMessage(mConfirmMessage);
			}
			dialog.setPositiveButton("继续", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					listener.onResult(true);
				}
			});
			
			dialog.setNegativeButton("返回", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					listener.onResult(false);
				}
			});
			
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					// Dismissing the dialog without pressing a button, such as with the back key,
					// also reports false.
					listener.onResult(false);
				}
			});
			
			dialog.show();
		}else{
			listener.onResult(false);
		}
	}

	/**********************************************************************************
	 * 共用方法
	 * 
	 **********************************************************************************/
	
	protected boolean canAlertConfirmDialog(Activity activity, String productId){
		// Asks Drateno4GameSmsPay rather than this class's static isPaid.
		return !Drateno4GameSmsPay.getInstance().isPaid(activity, productId);
	}
	
	public interface YgIConfirmPayListener{
		public void onResult(boolean isContinue);
	}
	
	/**
	 * 判断是否可以计费
	 * @param activity
	 * @return
	 */
	public static boolean checkSmsAvailable(Context activity) {
		// On a non-specific channel, operator availability alone decides. On a specific channel,
		// SMS is treated as available when status checking is off or the operator is available.
		if(!YgChannelAdapterFactory.getInstance().isSpecificPayChannelId()){// 非特定渠道判断运营商是否可用
			return OperatorUtils.checkOperatorAvailability(activity);
		}else{// 特定渠道
			//不检查短信状态时直接可用，否则判断运营商是否可用
			if(!canCheckSmsStatus() || OperatorUtils.checkOperatorAvailability(activity)){
				return true;
			}
			return false;
		}
	}

	/**
	 * 手机短信不可用时的统一提示
	 * @return
	 */
	public static String getSmsUnavailableMessage(){
		String defaultMessage ="当前手机短信功能不可用，请检查";
		String message = null;
		if(!YgChannelAdapterFactory.getInstance().isSpecificPayChannelId()){
			message = defaultMessage;
		}else{
			// Any exception, or a null or empty configured message, falls back to the default
			// text.
			try {
				String temp = YgAdapterInfoReader.getSmsUnavailableMessage();
				if(temp != null && temp.length()>0){
					message = temp;
				}
			} catch (Exception e) {
			}
			if(message == null){
				message = defaultMessage;
			}
		}
		return message;
	}

	protected static JSONObject getProductInfo(String productId) {
		return YgAdapterInfoReader.getProductInfo(productId);
	}
	
	protected final JSONObject getSmsPayConfig(){
		return YgAdapterInfoReader.getSmsPayConfig();
	}
	
	public JSONObject getTipHintInfoJson(){
		return YgAdapterInfoReader.getTipHintInfoJson();
	}
	
	public boolean canShowResultDialog(){
		return YgAdapterInfoReader.canShowResultDialog();
	}
	
	public static boolean canCheckSmsStatus(){
		return YgAdapterInfoReader.canCheckSmsStatus();
	}

	/**
	 * 根据product获取feeId
	 * @param productId
	 * @return
	 */
	protected String getFeeIdByProductId(String productId) {
		String feeId = null;
		// optString without a fallback returns "" for a missing key, so feeId is null here only
		// when the product info itself is null.
		JSONObject payInfo = getProductInfo(productId);
		if (payInfo != null) {
			feeId = payInfo.optString("feeId");
		}
		if (feeId == null) {
			YLog.e(TAG, "getFeeIdByProductId(" + productId + "),feeId is null");
			
		}
		return feeId;
	}
	

	
	
	
	/******************************相关数据统一缓存******************************/
	protected static String PAY_RECORD_PAID ="true";
	

	/**
	 * Exceptions thrown while dismissing are printed and swallowed.
	 */
	protected void closeDialog(){
		try {
			if(dialog != null && dialog.isShowing()){
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否付费
	 * @param productId
	 * @return
	 */
	public static boolean isPaid(Context context, String productId) {
		// The YgSmsPayUtils record is checked first. Only when it says unpaid is the
		// shared-preference value, stored under the publish channel name, passed to YgSmsPayUtils
		// for interpretation.
		boolean ispaid = YgSmsPayUtils.isPaid(context, productId);
		if (ispaid) {
			return true;
		}
		String ispaid_ = YoSharedPreferences.getSharedPre(context, YgBuild.getPublishChannelName(context), productId, null);
		return YgSmsPayUtils.isPaid(context, productId , ispaid_);
	}

	/**
	 * 更新购买完成信息
	 */
	public static void setPaid(Context context, String productId) {
		// Writes the "true" marker to shared preferences and also records the purchase in
		// YgSmsPayUtils, so either store can satisfy isPaid.
		YoSharedPreferences.setSharedPre(context, YgBuild.getPublishChannelName(context), productId, PAY_RECORD_PAID);
		YgSmsPayUtils.setPaid(context, productId);
	}
	
	
	
	/************************弹出模态进度对话框******************************/
	
	protected CustomProgressDialog dialog;
	
	protected CustomProgressDialog buildBlockProgress(Activity activity){
		// The dialog is kept in the field that showCustomProgressDialog and closeDialog act on, so
		// it must be built before either of them does anything.
		dialog = CustomProgressDialog.buildBlockProgress(activity, this);
		return dialog;
	}
	
	protected void showCustomProgressDialog(){
		if(dialog != null){
			dialog.show();
		}
	}
	
	/**
	 * No-op by default; a subclass overrides it to react when the progress dialog gains or loses
	 * window focus.
	 */
	protected void onCustomProgressDialogFocusChanged(Context context , boolean hasFocus){}
	
	static class CustomProgressDialog extends ProgressDialog {
		private YgSmsPayAdapterBase smsPayAdapterBase;
		/**
		 * Starts at 0 and only grows through addState; what the count means is left to callers.
		 */
		private int state;
		
		public CustomProgressDialog(Context context  , YgSmsPayAdapterBase smsPayAdapterBase){
			super(context);
			this.smsPayAdapterBase = smsPayAdapterBase;
			this.state = 0;
		}
		

		@Override
		public void onWindowFocusChanged(boolean hasFocus) {
			super.onWindowFocusChanged(hasFocus);
			if(smsPayAdapterBase != null){
				smsPayAdapterBase.onCustomProgressDialogFocusChanged(this.getContext(), hasFocus);
			}
		}


		public int getState() {
			return state;
		}


		public void addState(int s) {
			state+=s;
		}
		
		public void addState(){
			state+=1;
		}
		
		public static CustomProgressDialog buildBlockProgress(
				Activity activity,YgSmsPayAdapterBase smsPayAdapterBase){
			return buildBlockProgress(activity,smsPayAdapterBase,null,null);
		}
		
		/**
		 * Built as non-cancelable so the back key cannot dismiss it, with "请稍后..." as the message
		 * when none is given.
		 */
		public static CustomProgressDialog buildBlockProgress(
				Activity activity,YgSmsPayAdapterBase smsPayAdapterBase, 
				CharSequence title, CharSequence message) {
			CustomProgressDialog dialog = new CustomProgressDialog(activity, smsPayAdapterBase);
			if(title!=null){
				dialog.setTitle(title);
			}else{
				dialog.setTitle(null);
			}
			
			if(message!=null){
				dialog.setMessage(message);
			}else{
				dialog.setMessage("请稍后...");
			}
			dialog.setIndeterminate(false);
			dialog.setCancelable(false);
			return dialog;
		}
	}


}
