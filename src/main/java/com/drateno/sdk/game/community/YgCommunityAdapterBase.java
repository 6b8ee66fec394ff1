package com.drateno.sdk.game.community;

import android.app.Activity;

import com.drateno.sdk.game.Drateno4GameChallengeListener;
import com.drateno.sdk.game.basic.YgBasicAdapterBase;

import java.util.Properties;

/**
 * A channel's community: rank, achievements, challenges.
 */
public abstract class YgCommunityAdapterBase {

	public abstract void showCommunity(Activity activity);

	public abstract void showPKPage(Activity activity);

	public abstract void showRankPage(Activity activity, String leaderboard);

	public abstract void showFriendPage(Activity activity);

	public abstract void showAchievementPage(Activity activity);

	public abstract void showCirclePage(Activity activity);

	public abstract void submitScore(Activity activity, String leaderboard, int score);

	public abstract void openAchievement(Activity activity, String achievement);

	public abstract void showMoreGamesPage(Activity activity);

	public abstract void showRecommendGamePage(Activity activity);

	public abstract void setChallengeListener(Drateno4GameChallengeListener challengeListener);

	public abstract void notifyChallengeStart(Activity activity, String challengeId);

	public abstract void notifyChallengeOver(Activity activity, String challengeId, int score);

	/**
	 * This channel's id for a named achievement: the value of that name in the publish channel's
	 * basic config; null when it is not there.
	 */
	protected String getAchieveId(Activity activity, String achievement) {
		Properties properties = YgBasicAdapterBase.getBasicConfig(activity);
		return properties == null ? null : properties.getProperty(achievement);
	}
}
