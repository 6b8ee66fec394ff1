/*
 * Callback for an SMS payment that failed or was cancelled.
 */
package com.drateno.sdk.game;

public interface Drateno4GameSmsPayListener {
	public void onFailed();

	public void onCanceled();
}
