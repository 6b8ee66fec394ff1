/*
 * Callback that receives an upload's result code and message.
 */
package com.obrivel.game.utils;

public interface UploadReturnListener {
	public void result(int res, String msg);
}
