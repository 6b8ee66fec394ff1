/*
 * Implemented by singletons that YgInstanceManage destroys all together.
 */
package com.drateno.sdk.game.instance.manage;

public interface YgIinstanceManage {
	public void destroyInstance();
}
