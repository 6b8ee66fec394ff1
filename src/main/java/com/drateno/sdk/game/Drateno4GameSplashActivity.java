/*
 * Runs a full-screen splash sequence and then opens the game's main activity. onCreate first tears
 * down any live Drateno4GameBasic and Drateno4GameBasicInner instances. startLoop then moves
 * curShowIndex through three steps: channel logo, branded logo, launch. It re-reads the
 * per-channel raw config at each step to decide whether that step is shown. Each shown logo calls
 * ShowListener, which posts a delayed message whose handler re-enters startLoop, so steps advance
 * one delay at a time on the main thread.
 */
package com.drateno.sdk.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.share.android.utils.RR;
import com.share.android.utils.YLog;
import com.share.utils.PropertiesUtils;
import com.drateno.sdk.game.channel.YgChannelAdapterFactory;

import java.util.Properties;

public class Drateno4GameSplashActivity extends Activity {
  	private static final String TAG = "Yodo14GameSplashActivity";
  	private static final int what_go_run = 0;
  	private static final int what_show_channel_logo = 1;
  	private static final int what_show_drateno_logo = 2;
  	private Handler myHandler;
  	private ShowListener showListener;
  	/**
  	 * Next step to run: 0 channel logo, 1 branded logo, 2 launch. startLoop increments it before
  	 * acting, so each logo step runs at most once.
  	 */
  	private int curShowIndex = 0;
  	private static final int show_index_show_channel_logo = 0;
  	private static final int show_index_show_drateno_logo = 1;
  	private static final int show_index_go_mainactivity = 2;
  	/**
  	 * Root view; logos are added to it as children, so a later logo is drawn over an earlier one.
  	 */
  	private RelativeLayout layout;
  	/**
  	 * When true, the sequence starts at the branded logo and that logo stays up 2600 ms instead of
  	 * 1600 ms.
  	 */
  	protected boolean isFromTouchPay = false;
 @Override
  protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  //Remove title bar
  requestWindowFeature(Window.FEATURE_NO_TITLE);
  getWindow().setFlags(
           WindowManager.LayoutParams.FLAG_FULLSCREEN,
           WindowManager.LayoutParams.FLAG_FULLSCREEN);

  RelativeLayout layout = new RelativeLayout(this);
  layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
  layout.setBackgroundColor(Color.BLACK);
  this.layout = layout;
  setContentView(layout);
  
  if(!Drateno4GameBasic.isDestroyed()){
   Drateno4GameBasic.destroyInstance();
  }
  
  if(!Drateno4GameBasicInner.isDestroyed()){
   Drateno4GameBasicInner.getInstance().destroy(this);
  }
  
  // Must run before startLoop, because the first shown logo calls showListener, which posts to
  // myHandler.
  init();
  
  if(isFromTouchPay){
   curShowIndex = show_index_show_drateno_logo;
  }
  
  
  startLoop();
  
		
 }
 
 private void init(){
  	// Each callback sets how long the logo just shown stays before the next step: 1300 ms for the
  	// channel logo, 1600 or 2600 ms for the branded one.
  	showListener = new ShowListener(){
		@Override
		public void showYodo1LogoFinish() {
		    if(isFromTouchPay){
		   myHandler.sendEmptyMessageDelayed(what_go_run, 2600);
		  }else{
		   myHandler.sendEmptyMessageDelayed(what_go_run, 1600);
		  }
		 }


		@Override
		public void showChannelLogoFinish() {
			myHandler.sendEmptyMessageDelayed(what_go_run, 1300);
		}
	   
  	};
  	createHandler();
 }
 
 /**
  * A disabled logo makes it increment and recurse at once, with no delay; with both flags false
  * one call runs 0→1→2 and launches directly. If no config resource exists it does nothing, so no
  * logo appears and no activity starts.
  */
 private void startLoop(){
  
  ConfigInfo config = getConfigInfo();
  if(config!=null){
   if(curShowIndex==show_index_show_channel_logo){
    curShowIndex++;
    if(config.showChannelLogo){
         showChannelLogo();
    }else{
     startLoop();
    }
   }else if(curShowIndex==show_index_show_drateno_logo){
    curShowIndex++;
    if(config.showYodo1Logo){
     showYodo1Logo();
    }else{
     startLoop();
    }
   }else{
    curShowIndex++;
    goMainActivity();
   }
   
  }
  
 }
 
 private void createHandler(){
	    // Any message re-enters startLoop regardless of its what value; the posted delay is the
	    // only timing in the sequence.
	    myHandler = new Handler(){
	    	@Override
	    	public void handleMessage(Message msg) {
	    		super.handleMessage(msg);
	    		
	    		startLoop();
	    	
	    	}
	    };	    
 }
 
 /**
  * When the config is missing or mainClassName is null or empty it only logs, and the splash stays
  * on screen.
  */
 private void goMainActivity(){
  ConfigInfo config = getConfigInfo();
  if(config!=null){
	  
   String mainClassName = config.mainClassName;
   
   if(mainClassName!=null && mainClassName.length()>0){
    
    final Intent intent = new Intent();
       intent.setClassName(this, mainClassName);
       startActivity(intent);
       finish();  
       // Applied after startActivity and finish, so neither the new activity's entry nor this
       // one's exit is animated.
       clearAnimation();
       return;
   }else{
    YLog.e(TAG,"mainClassName====" + mainClassName);
   }
  }
  
  YLog.e(TAG,"goMainActivity failed");
 }  
	 private void clearAnimation(){
	  // Build.VERSION.SDK holds the API level as a string; overridePendingTransition is only
	  // available from level 5.
	  if(Integer.parseInt(Build.VERSION.SDK) >= 5){
	      overridePendingTransition(0, 0);
	  }else{
	   YLog.w(TAG,"device os version level < 5,do not clear activity transition animation");
	 }
	}
	 
	 private void showChannelLogo(){
	  
	  YgChannelAdapterFactory.getInstance().getPayChannelId();
	  String channelName = YgBuild.getPublishChannelName(this);
    	showChannelLogo(channelName);
	 }
    
	 private void showChannelLogo(String name){
		 
		   // FIT_XY stretches the logo to the full view without keeping its aspect ratio, over a
		   // white backdrop.
		   layout.setBackgroundColor(Color.WHITE);
	       ImageView imageview = new ImageView(this);
	       ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
	                 ViewGroup.LayoutParams.FILL_PARENT,
	                 ViewGroup.LayoutParams.FILL_PARENT);
	       imageview.setLayoutParams(params);
	       imageview.setScaleType(ScaleType.FIT_XY);
	        

	       // The drawable is looked up by name. For example, channel "abc" gives
	       // drateno_4_game_logo_abc.
	       String logoName = "drateno_4_game_logo_"+name;
	       int resId = RR.drawable(this, logoName);
	       
	       YLog.i(TAG, "logoName===" + logoName + ",resId===" + resId);
	       
	       imageview.setImageResource(resId);  

	       layout.addView(imageview); 
	       
	       showListener.showChannelLogoFinish();
	 }
	 
	 /**
	  * Adds a full-screen layer over the current content, backed by
	  * yodo1_4_game_logo_replaceyodo1_<channel> when that resolves to an id above 0, otherwise by
	  * a generated splash bitmap; channel "abc" looks up yodo1_4_game_logo_replaceyodo1_abc.
	  */
	 private void showYodo1Logo(){
		  

	        RelativeLayout layout = new RelativeLayout(this);
	        
	        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
	                  ViewGroup.LayoutParams.FILL_PARENT,
	                  ViewGroup.LayoutParams.FILL_PARENT);
	        layout.setLayoutParams(params);
	        
	        String publishChannelName = YgBuild.getPublishChannelName(this);
	        
	        String logoName ="yodo1_4_game_logo_replaceyodo1_"+publishChannelName;
	        int resId = RR.drawable(this, logoName);
	        
	        if(resId>0){
	         layout.setBackgroundResource(resId);
	        }else{
	         layout.setBackgroundDrawable(new BitmapDrawable(Drateno4GameUtils.createYodo1Splash(this)));
	        }
	        

	        this.layout.addView(layout);
	        
	        
	        showListener.showYodo1LogoFinish();
	  }
	 
	 /**
	  * Scales the bitmap to cover the screen with its aspect ratio kept, then centres it. Screen
	  * 1080x1920 (ratio 0.5625) and image 500x250 (ratio 2.0) take the else branch: height 1920,
	  * width 1920*2 = 3840, so the width overflows.
	  */
	 private void showChannelLogoTom(){
		
		  //屏幕大小
		      DisplayMetrics dm = getResources().getDisplayMetrics();
		      double screenWidth = dm.widthPixels;
		      double screenHeight = dm.heightPixels;

		      //目标图
		      BitmapDrawable bd = (BitmapDrawable)getResources().getDrawable(RR.drawable(this,"drateno_4_game_logo_" + "tom"));
		      Bitmap image = bd.getBitmap();
		      double width = image.getWidth();
		      double height = image.getHeight();


		      double widthScale = screenWidth / screenHeight;
		      double heightScale = width / height;
		      double newWidth = 0;
		      double newHeight = 0;
		      if(widthScale > heightScale){
		       newWidth = screenWidth;
		       newHeight = screenWidth * (height / width);   
		      }else{
		       newWidth = screenHeight * (width / height);
		       newHeight = screenHeight;
		      }

		      image = Bitmap.createScaledBitmap(image, (int)newWidth,(int)newHeight,false);
		      
		        ImageView imageview = new ImageView(this);
		        imageview.setImageBitmap(image); //设置Bitmap

		        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
		                  ViewGroup.LayoutParams.WRAP_CONTENT,
		                  ViewGroup.LayoutParams.WRAP_CONTENT
		        ); 
		        params.addRule(RelativeLayout.CENTER_IN_PARENT);
		        imageview.setScaleType(ScaleType.CENTER);
		        imageview.setLayoutParams(params);
		        
		        layout.addView(imageview);
		        
		        showListener.showChannelLogoFinish();

	 }
	 
	 /**
	  * Launches a fixed activity by class name and closes the splash without clearing the
	  * transition animation.
	  */
	 private void showChannelLogoTouchPay(){
		 
		 curShowIndex++;
		 
		 Intent intent = new Intent();
		 intent.setClassName(this, "com.chinagame.billing.GameLauncherActivity");
		 startActivity(intent);
		 finish();
	 }

     private void destroyCmcc(){
     }
	 
	 @Override
	 protected void onDestroy() {
	  
	  super.onDestroy();
	  // Drops pending delayed messages so startLoop cannot run, or start an activity, after this
	  // activity is destroyed.
	  myHandler.removeCallbacksAndMessages(null);
	  destroyCmcc();
	 }
	 

	 
	 @Override
	 protected void onResume() {
	  super.onResume();
	  
		 YLog.i(TAG, "Drateno4GameSplashActivity onResume");
		 Drateno4GameBasic.getInstance().onResume(this);
	 }
	 
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event){
	  
	  // Consuming Back keeps the user from leaving before the sequence hands off.
	  if (keyCode == KeyEvent.KEYCODE_BACK) {
	     return true;
	  }
	  
	  return super.onKeyDown(keyCode, event);
	 }

   /**
    * Returns null and logs when no raw resource with id above 0 exists; channel "abc" reads
    * drateno_4_game_basic_config_abc.
    */
   private Properties getBasicConfig(){
	 String channelName = YgBuild.getPublishChannelName(this);

	 int resId = RR.raw(this, "drateno_4_game_basic_config_" + channelName);
	 
	 Properties properties = null;
	 if(resId>0){
		 properties = PropertiesUtils.getPropertiesFromRaw(this, resId);   
	 }else{
	  
	  YLog.e(TAG, "CommonJson is null");
	 }
	 
	 return properties;
	  
   }
   
   /**
    * Boolean.parseBoolean gives true only for "true" in any letter case, so a missing or
    * misspelled flag hides that logo.
    */
   private ConfigInfo getConfigInfo(){
    
    Properties properties = getBasicConfig();
    ConfigInfo config = null;
    if(properties!=null){
         String mainClassName = properties.getProperty("mainClassName");
         String showChannelLogo = properties.getProperty("showChannelLogo");
         String showYodo1Logo = properties.getProperty("showYodo1Logo");
         
         config = new ConfigInfo();
         
         config.mainClassName = mainClassName;
         config.showChannelLogo = Boolean.parseBoolean(showChannelLogo);
         config.showYodo1Logo = Boolean.parseBoolean(showYodo1Logo);
    }
    
    return config;
    
 }
   
   class ConfigInfo{
    String mainClassName;
    boolean showChannelLogo;
    boolean showYodo1Logo;
   }
   
   /**
    * Called by a show method right after its view is added; implementations schedule the next
    * step.
    */
   interface ShowListener{
	   void showYodo1LogoFinish();
	   void showChannelLogoFinish();
   }

}
