/*
 * Checks the CMMM community adapter against the local points server. A score submitted while
 * logged in is uploaded. A score submitted or a rank request made while logged out opens the
 * points page with a preset default score. Achievement names map to numeric ids read from
 * configuration.
 */
package com.drateno.sdk.game.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Message;

import com.drateno.sdk.game.Drateno4GameBasicInner;
import com.drateno.sdk.game.channel.YgChannelAdapterFactory;
import com.obrivel.game.GameIntegralUpload;
import com.obrivel.game.GameStartupPage;
import com.obrivel.game.PointsSupport;
import com.obrivel.game.utils.GameConfigs;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YgCommunityAdapterCMMMTest {
	private Activity activity;
	private YgCommunityAdapterBase community;

	@Before
	public void setUp() throws Exception {
		// The server must be up before any call reaches the points service, and PointsSupport
		// ignores a second start on the same port.
		PointsSupport.startServer();
		activity = Robolectric.setupActivity(Activity.class);
		// The SDK is destroyed before the adapter is fetched, so the adapter comes from a fresh
		// factory.
		Drateno4GameBasicInner.getInstance().destroy(activity);
		community = YgChannelAdapterFactory.getInstance().getCommunityAdapter(activity);
	}

	@Test
	public void submitScoreUploadsWhileLoggedIn() throws Exception {
		// A name made unique with the clock keeps the server from refusing it as already taken.
		PointsSupport.registerAndSave(activity, "score" + System.nanoTime());
		// The uploaded amount is the int argument: the fresh user's total below reads "500", not
		// "150".
		community.submitScore(activity, "150", 500);
		PointsSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "上传积分成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		PointsSupport.Messages messages = new PointsSupport.Messages();
		GameIntegralUpload.getCurrentInte(activity, messages);
		Message total = messages.next();
		assertEquals("500", total.obj);
	}

	@Test
	public void loggedOutSubmitScoreAndRankOpenThePointsWall() {
		// Logged out, the score is not uploaded; the points page opens and
		// GameConfigs.default_inte takes the submitted 700.
		community.submitScore(activity, "30", 700);
		assertEquals(GameStartupPage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(700, GameConfigs.default_inte);
		// The rank page also opens the points page, but it sets the default back to 1000.
		community.showRankPage(activity, "any");
		assertEquals(GameStartupPage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1000, GameConfigs.default_inte);
	}

	@Test
	public void openAchievementParsesTheConfiguredId() {
		assertEquals("1001", community.getAchieveId(activity, "first_jump"));
		community.openAchievement(activity, "first_jump");
		try {
			// A name with no configured id ends in a NumberFormatException, which the test
			// requires; reaching the next line fails it.
			community.openAchievement(activity, "no_such_achievement");
			assertTrue("an unconfigured achievement has no id to parse", false);
		} catch (NumberFormatException expected) {
		}
	}
}
