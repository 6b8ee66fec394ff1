/*
 * Stand-in for the Unity engine's host class, which com.example.getphone.MainActivity finds by
 * reflection: the game's current activity, and a UnitySendMessage that logs what it was sent.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("UnityPlayer", "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
	}
}
