/*
 * Bridges Android code to a Unity player through reflection. instance() looks up the UnityPlayer
 * class, its currentActivity field and its UnitySendMessage method, and caches them in static
 * fields. It then reads the current activity and a TelephonyManager from it. getActivity,
 * UnitySendMessage, GameStartupPage and getNativePhoneNumber all read that shared static state, so
 * instance() must run before them.
 */
package com.example.getphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.obrivel.game.GameStartupPage;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MainActivity {

	private static Class<?> _unityPlayerClass;
	private static Field _unityPlayerActivityField;
	private static Method _unitySendMessageMethod;
	public static boolean isSendSuccess;
    private static TelephonyManager tm;
    private static Activity mInstance = null;
	public static Handler mHandler;
	public static MainActivity instance;
	private static String StrPhone;
	private static final String TAG = "MainActivity";

	public static MainActivity instance() {
		try {

			Log.i("lyy", "------_unityPlayerClass-------1----");
			// If the Unity runtime is absent, this throws and the catch only logs, so the
			// reflection fields get no value from this call.
			_unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
			Log.i("lyy", "------_unityPlayerClass-------2----");

			// currentActivity is looked up as a public static field, which is why getActivity
			// later reads it without a real target object.
			_unityPlayerActivityField = _unityPlayerClass
					.getField("currentActivity");
			_unitySendMessageMethod = _unityPlayerClass.getMethod(
					"UnitySendMessage", String.class, String.class, String.class);
		} catch (ClassNotFoundException e) {
			Log.i("lyy", "could not find UnityPlayer class: " + e.getMessage());
		} catch (NoSuchFieldException e) {
			Log.i("lyy",
					"could not find currentActivity field: " + e.getMessage());
		} catch (Exception e) {
			Log.i("lyy", "unkown exception occurred locating UnityPlayer.currentActivity: "
							+ e.getMessage());
		}

		// The activity and TelephonyManager are refreshed only here, so a later Unity activity is
		// not picked up until instance() is called again.
		mInstance = getActivity();
		if (mInstance != null) {
			tm = (TelephonyManager) mInstance.getSystemService(Context.TELEPHONY_SERVICE);
		}

		// Each call replaces the static instance with a new object, which holds no state of its
		// own.
		instance = new MainActivity();

		return instance;
	}

	public static Activity getActivity() {
		// Returns null when the field lookup failed or the read throws; a null field value is
		// logged and returned as well.
		if (_unityPlayerActivityField != null) {
			try {
				Activity activity = (Activity) _unityPlayerActivityField
						.get(_unityPlayerClass);
				if (activity == null) {
					Log.e("lyy",
							"Something has gone terribly wrong. The Unity Activity does not exist. This could be due to a low memory situation");
				}
				return activity;
			} catch (Exception e) {
				Log.i("lyy", "error getting currentActivity: " + e.getMessage());
			}
		}

		return null;
	}

	public static void UnitySendMessage(String go, String m, String p) {
		// A null parameter is sent as an empty string.
		if (p == null) {
			p = "";
		}
		// Without the reflected method, the message is only logged and never reaches Unity.
		if (_unitySendMessageMethod != null) {
			try {
				// The receiver is null because UnitySendMessage is invoked as a static method.
				_unitySendMessageMethod.invoke(null, go, m, p);
			
			} catch (IllegalArgumentException e) {
				Log.i("lyy", "could not find UnitySendMessage method: "
						+ e.getMessage());
			} catch (IllegalAccessException e) {
				Log.i("lyy", "could not find UnitySendMessage method: "
						+ e.getMessage());
			} catch (InvocationTargetException e) {
				Log.i("lyy", "could not find UnitySendMessage method: "
						+ e.getMessage());
			}
		} else {
			Log.i("lyy", "UnitySendMessage: " + go + ", " + m + ", " + p);
		}
	}

	public static void GameStartupPage() {

		// Relies on mInstance having been set by instance() from Unity's current activity.
		final Intent intent = new Intent(mInstance,GameStartupPage.class);
        mInstance.startActivity(intent);

	}

    public static String getNativePhoneNumber() {
		// Relies on tm, which instance() sets only when an activity was found.
		return tm.getLine1Number();
	}

	/**
	 * 判断服务商为中国移动.
	 */
	private static boolean isChinaMobile(String imsi) {
		// Returns true only for an IMSI starting with 46000 or 46002. Other prefixes and null all
		// return false.
		if (imsi != null) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
				return true;
			} else if (imsi.startsWith("46001")) {
				return false;
			} else if (imsi.startsWith("46003")) {
				return false;
			} else {
				return false;
			}
		} else
			return false;
	}

	/**
	 * 获得SIM的IMSI号，唯一识别用户.
	 */
	private static String getIMSI(TelephonyManager tm) {
		// Falls back to an empty string when the subscriber id is null or the call throws; the
		// exception is only printed.
		String retVal = "";
		try {
			retVal = tm.getSubscriberId();
			if (retVal == null)
				retVal = "";
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retVal;
	}

}
