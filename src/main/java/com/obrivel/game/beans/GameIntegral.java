package com.obrivel.game.beans;

/**
 * The points server's reply to a query of the current points.
 */
public class GameIntegral {
	private String result;
	private String credits;

	public String getResult() {
		return result;
	}

	public String getCredits() {
		return credits;
	}
}
