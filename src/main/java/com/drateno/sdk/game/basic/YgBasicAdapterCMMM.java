/*
 * Initialises a carrier billing SDK once per adapter, on the first onResume of the activity whose
 * class name equals mainClassName from the channel config. initOtherConfigInfo supplies appId,
 * appKey and that class name. singleInit checks for a usable SIM before calling
 * Purchase.setAppInfo and then Purchase.init.
 */
package com.drateno.sdk.game.basic;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.share.utils.OperatorUtils;

import java.util.HashMap;
import java.util.Properties;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class YgBasicAdapterCMMM extends YgBasicAdapterBase {
	
	private static final String TAG = "YgBasicAdapterCMMM";
    private boolean isInited = false;
    String appId;
    String appKey;
    String className;
	
	
	@Override
	public void init(Context context) {
		super.init(context);
	
	}
	
	
	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		singleInit(activity);
	}


	/**
	 * Does nothing while the SIM operator is empty or airplane mode is on, so a later resume tries
	 * again. If mainClassName was absent, className is null and the name match never succeeds.
	 */
	private void singleInit(final Activity activity){
		
		if(!isInited){
			
			if(OperatorUtils.checkOperatorAvailability(activity)){
				try{
					String activityName = activity.getClass().getName();
					if(activityName.equals(this.className)){
						// Set before the SDK calls and not reset by the catch block, so an
						// exception still ends further attempts.
						isInited = true;
				   		Log.v("", "getName() "+ activity.getClass().getName() + " className :" + className);
				   		Log.v(TAG,"appId: " + appId);
						Purchase purchase = Purchase.getInstance();
						purchase.setAppInfo(appId, appKey);
						purchase.init(activity, new OnPurchaseListener() {
							
							@Override
							public void onUnsubscribeFinish(int code) {
								
							}
							
							@Override
							public void onQueryFinish(int code, HashMap result) {
								
							}
							
							@Override
							public void onInitFinish(int code) {
								
							}
							
							@Override
							public void onBillingFinish(int code, HashMap result) {
								
							}
							
							@Override
							public void onBeforeDownload() {
								
							}
							
							@Override
							public void onBeforeApply() {
								
							}
							
							@Override
							public void onAfterDownload() {
								
							}
							
							@Override
							public void onAfterApply() {
								
							}
						});
					}
				}catch(Exception e){
					isIniting = false;
				}
			}
		}
	}
	

	@Override
	protected void initOtherConfigInfo(Properties properties) {
		super.initOtherConfigInfo(properties);
		appId = properties.getProperty("appId") ;
		appKey = properties.getProperty("appKey");
		className = properties.getProperty("mainClassName");
	}

}
