/*
 * Stand-in for the Unity game's main activity, the one the splash starts (mainClassName in the
 * basic config): it makes itself UnityPlayer's current activity and, as a game's activity does,
 * hands its resume to the SDK.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

import com.drateno.sdk.game.Drateno4GameBasic;

public class UnityPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Drateno4GameBasic.getInstance().onResume(this);
	}
}
