/*
 * Checks, under Robolectric, that the splash activity handles the back key itself, then, once the
 * main looper has run 2.9 s of posted work, starts the Unity player activity and finishes.
 */
package com.drateno.sdk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void showsTheLogosThenStartsTheMainActivity() {
		Drateno4GameSplashActivity splash = Robolectric.buildActivity(Drateno4GameSplashActivity.class).setup().get();
		// onKeyDown returning true means the splash reports the back key as handled.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// The clock is advanced 1300 ms and then 1600 ms, 2900 ms in all, before the next started
		// activity is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals("com.unity3d.player.UnityPlayerActivity", next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
