/*
 * Holds process-wide static settings shared by the game code: server endpoint addresses built from
 * one base address, Handler message codes, paging and points defaults, device and login fields,
 * and one shared upload popup. The endpoint strings are fixed when the class is first loaded. The
 * popup methods all work on the single mPopUpload. initUploadDialog must run before
 * showUploadDialog or isShow can do anything, and showUploadDialog toggles the popup between shown
 * and dismissed.
 */
package com.obrivel.game.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class GameConfigs {
	public final static int LOGIN_IME_ID = 161061272;
	public final static int TEL_IME_ID = 143165576;
	
	public final static int REGISTER_IME_ID = 161061273;
	
	public static int user_state_change = -1;
	
	public static String mobilePhoneNumber;
	public static String mobilePhonePwd;
	
	/**用于上传文件不同手机的设备识别码: IMEI*/
	public static String imei;
	/**用于上传文件不同手机的用户识别码IMSI*/
	public static String imsi;
	
	public static String sysVersion;
	public static String device;
	
	public static String operators;
	/*************积分上传、查询相关初始化值************************/
	public static String inteName = "积分";
	
	public static String inteUnit = "";
	
	public static int page_size = 10;
	//初始化数据库存入的积分
	public static int default_inte = 1000;
	public static boolean paging=true;
	public static boolean sortByParameter=true;
	/*************头像相关***************************/
	/**头像存储路径*/
	public final static String HEAD_PATH = "/sdcard/obrivel_game/avatar/";
	/*************接口统一位于此--------start*/
	/**the system property obrivel.server points it elsewhere*/
	public final static String SERVER_ADDRESS = System.getProperty("obrivel.server", "http://203.0.113.10:8090/games");
	/**用户注册*/
	public final static String REGISTER_ADDRESS = SERVER_ADDRESS + "/user_registerUser.do";
	/**用户登陆*/
	public final static String USER_ADDRESS = SERVER_ADDRESS + "/user_queryUser.do";
	/**修改基本信息*/
	public final static String UPDATE_USER_ADDRESS = SERVER_ADDRESS + "/user_updateUser.do";
	/**修改头像*/
	public final static String UPDATE_AVATAR_ADDRESS = SERVER_ADDRESS + "/user_updateAvatar.do";

	public final static String QUERY_CURRENT_INTE_ADDRESS = SERVER_ADDRESS + "/inte_queryCurrentInte.do";
	/**积分上传接口*/
	public final static String INTEGRAL_UPLOAD_ADDRESS = SERVER_ADDRESS + "/inte_addUpload.do";
	/**积分查询接口*/
	public final static String INTEGRAL_LIST_ADDRESS = SERVER_ADDRESS + "/inte_queryInte.do";
	/**应用推荐接口*/
	public final static String APP_RECOMMEND_ADDRESS = SERVER_ADDRESS+"/inte_recommand.do";
	/**更新手机接口*/
	public final static String UPLOAD_TEL_ADDRESS = SERVER_ADDRESS + "/inte_addTel.do";
	/*************接口统一位于此--------end*/
	
	/*************Handler相关常量---------start*/
	public final static int HEAD_UPLOAD_SUCCESS = 100;
	public final static int HEAD_UPLOAD_FAIL = 101;
	public final static int HEAD_UPLOAD_INVALID_PARAM = 102;	//无效参数
	public final static int USER_STATE_CHANGE = 103;	//用户状态改变
	public final static int USER_STATE_UNCHANGE = 104;	//用户状态未改变
	
	public final static int NETWORK_ERROR = 1101; // 网络错误
	public final static int UPLOAD_FAIL = 1102; // 上传失败
	public final static int UPLOAD_SUCCESS = 1103; // 上传成功
	public final static int GET_INTE_SUCCESS = 1104; // 积分成功
	public final static int GET_INTE_FAIL = 1105; // 积分失败
	public final static int UPLOAD_TEL_SUCCESS = 1107; // 上传电话号码成功
	public final static int UPLOAD_TEL_FAIL = 1106; // 上传电话号码失败
	public final static int REQUEST_ERROR = 1111; // 电话号码上传请求错误
	/*************Handler相关常量---------end*/
	
	
	/*************上传弹窗---------start*/
	public static PopupWindow mPopUpload = null;
	
	/**
	 * Returns false while the popup has not been created yet.
	 */
	public static boolean isShow() {
		if (mPopUpload != null)
		return mPopUpload.isShowing();
		return false;
	}
	
	/**
	 * Creates the popup only on the first call, as full width with wrapped height and the
	 * input-method animation; later calls ignore their layout, so the first layout passed stays in
	 * use.
	 */
	public static void initUploadDialog(LinearLayout layout) {
		if (mPopUpload == null) {
			mPopUpload = new PopupWindow(layout, 
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			mPopUpload.setAnimationStyle(android.R.style.Animation_InputMethod);
		}
	}
	/**
	 * Acts as a toggle: a visible popup is dismissed, otherwise it is shown at the bottom of the
	 * window holding v with no offset. Does nothing until initUploadDialog has created the popup.
	 */
	public static void showUploadDialog(Context context, View v) {
		if (mPopUpload != null) {
			if (mPopUpload.isShowing()) 
				dismissUploadDialog();
			else 
				mPopUpload.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		}
	}
	
	/**
	 * Does nothing when the popup was never created.
	 */
	public static void dismissUploadDialog() {
		if (mPopUpload != null) 
			mPopUpload.dismiss();
	}
	
	/*************上传弹窗---------end*/
}
