/*
 * Checks each GameIntegralUpload call against the local points server, reading each answer as the
 * message code sent to a main-looper handler. The codes are 1103 for an accepted upload, 1104 with
 * the total and 1107 for a saved phone number. Refusals give 1102, 1105 and 1106, and every call
 * without a network gives 1101.
 */
package com.obrivel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Message;

import com.obrivel.game.beans.GameUser;
import com.obrivel.game.utils.GameUserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameIntegralUploadTest {
	private Context context;
	/**
	 * JUnit builds a new test object per test, so each test gets its own handler, and next()
	 * returns messages in arrival order.
	 */
	private PointsSupport.Messages messages = new PointsSupport.Messages();

	@Before
	public void setUp() throws Exception {
		PointsSupport.startServer();
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void uploadsPointsAndReadsTheTotalBack() throws Exception {
		// hasLogin goes by the saved user: false before, true once registerAndSave has stored one.
		assertFalse(GameIntegralUpload.hasLogin(context));
		PointsSupport.registerAndSave(context, "upload" + System.nanoTime());
		assertTrue(GameIntegralUpload.hasLogin(context));

		GameIntegralUpload.upload(context, 30, messages);
		assertEquals(1103, messages.next().what);
		// The total below is 30 + 20 = 50, so the third argument, 5, is not added to the points.
		GameIntegralUpload.upload(context, 20, 5, messages);
		assertEquals(1103, messages.next().what);
		GameIntegralUpload.getCurrentInte(context, messages);
		Message total = messages.next();
		assertEquals(1104, total.what);
		assertEquals("50", total.obj);

		GameIntegralUpload.uploadTel(context, "13800138000", messages);
		assertEquals(1107, messages.next().what);
		// An empty number is refused with 1106 even when a user is logged in.
		GameIntegralUpload.uploadTel(context, "", messages);
		assertEquals(1106, messages.next().what);
	}

	@Test
	public void anUnknownUserIsRefused() throws Exception {
		GameUser stranger = new GameUser();
		// A uid the server never issued makes the server refuse both kinds of upload and the total
		// query.
		stranger.setUid("no-such-uid");
		GameUserManager.saveUserInfo(context, stranger);
		GameIntegralUpload.upload(context, 30, messages);
		assertEquals(1102, messages.next().what);
		GameIntegralUpload.upload(context, 30, 1, messages);
		assertEquals(1102, messages.next().what);
		GameIntegralUpload.getCurrentInte(context, messages);
		assertEquals(1105, messages.next().what);
	}

	@Test
	public void aTelNeedsALoggedInUser() throws Exception {
		// No user is saved in this test, so the number is refused.
		GameIntegralUpload.uploadTel(context, "13800138000", messages);
		assertEquals(1106, messages.next().what);
	}

	@Test
	public void withoutANetworkEachCallAnswers1101() throws Exception {
		// With no active network, each of the four calls answers 1101, in call order.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		GameIntegralUpload.upload(context, 30, messages);
		GameIntegralUpload.upload(context, 30, 1, messages);
		GameIntegralUpload.uploadTel(context, "13800138000", messages);
		GameIntegralUpload.getCurrentInte(context, messages);
		for (int i = 0; i < 4; i++) {
			assertEquals(1101, messages.next().what);
		}
	}
}
