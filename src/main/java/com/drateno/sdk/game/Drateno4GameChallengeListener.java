/*
 * Callback for a finished community challenge: outcome, message and score.
 */
package com.drateno.sdk.game;

public interface Drateno4GameChallengeListener {
	public void onChallengeFinished(boolean isWin, String message, int score);
}
