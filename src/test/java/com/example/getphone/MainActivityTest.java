/*
 * Checks the static bridge that the Unity script calls. After instance() it returns the running
 * Unity player activity and opens the points page from it. It reads the device's line number and
 * forwards UnitySendMessage calls to the Unity player log.
 */
package com.example.getphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.obrivel.game.GameStartupPage;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void theUnityScriptReachesTheGameThroughTheBridge() {
		UnityPlayerActivity game = Robolectric.setupActivity(UnityPlayerActivity.class);
		// The number is set on the game activity's telephony service, which getNativePhoneNumber
		// reads below.
		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13700137000");

		MainActivity.instance();
		assertSame(game, MainActivity.getActivity());
		MainActivity.GameStartupPage();
		assertEquals(GameStartupPage.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertEquals("13700137000", MainActivity.getNativePhoneNumber());

		MainActivity.UnitySendMessage("Main", "OnPhone", null);
		// A null message argument shows as empty parentheses in the logged object.method() call.
		assertTrue(ShadowLog.getLogsForTag("UnityPlayer").get(0).msg.contains("Main.OnPhone()"));
	}
}
