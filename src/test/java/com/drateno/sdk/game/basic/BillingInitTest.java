/*
 * Checks when the game SDK initialises billing, counting each init by its log line under the
 * "Purchase" tag. The splash does not init, and the Unity player activity inits once even across a
 * pause and resume. It does so only with a SIM operator present and airplane mode off.
 */
package com.drateno.sdk.game.basic;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.drateno.sdk.game.Drateno4GameBasicInner;
import com.drateno.sdk.game.Drateno4GameSplashActivity;
import com.obrivel.game.PointsSupport;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingInitTest {

	@Before
	public void setUp() {
		// Resets the SDK singleton so that no adapter or init state from an earlier test carries
		// over.
		Drateno4GameBasicInner.getInstance().destroy(null);
	}

	/**
	 * Each init writes one line under this tag, so the number of lines is the number of inits.
	 */
	private int billingInits() {
		return ShadowLog.getLogsForTag("Purchase").size();
	}

	@Test
	public void theMainActivityInitsBillingOnceWithTheConfiguredApp() {
		PointsSupport.setSim(RuntimeEnvironment.getApplication(), "46000");
		Robolectric.setupActivity(Drateno4GameSplashActivity.class);
		// Running the splash alone triggers no init.
		assertEquals(0, billingInits());

		ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		assertEquals("init appId=300000000001 appKey=0A0608EAD8690A36", ShadowLog.getLogsForTag("Purchase").get(0).msg);
		// A pause and resume must not init again, so the count stays at 1.
		game.pause().resume();
		assertEquals(1, billingInits());
	}

	@Test
	public void noOperatorNoInit() {
		// No SIM operator is set here, so no init happens.
		Robolectric.setupActivity(UnityPlayerActivity.class);
		assertEquals(0, billingInits());
	}

	@Test
	public void airplaneModeNoInit() {
		PointsSupport.setSim(RuntimeEnvironment.getApplication(), "46000");
		// The SIM operator is present, but airplane mode is on, and that is enough to block the
		// init.
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
		Robolectric.setupActivity(UnityPlayerActivity.class);
		assertEquals(0, billingInits());
	}
}
