package com.obrivel.game.beans;

/**
 * The points server's reply to an upload.
 */
public class GameIntegralUploadResult {
	private String result;

	public String getResult() {
		return result;
	}
}
