/*
 * Checks that GameUserManager keeps a saved user's name, phone number and uid until cleanUserInfo
 * removes them, after which getUserinfo and readUid both give null.
 */
package com.obrivel.game.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.obrivel.game.beans.GameUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameUserManagerTest {

	@Test
	public void keepsTheUserUntilCleaned() {
		Context context = RuntimeEnvironment.getApplication();
		assertNull(GameUserManager.getUserinfo(context));
		GameUser user = new GameUser();
		user.setUid("7");
		user.setUserName("skier");
		user.setTel("13800138000");
		GameUserManager.saveUserInfo(context, user);
		// Saving an empty number leaves the stored one in place.
		GameUserManager.saveTel(context, "");
		assertEquals("13800138000", GameUserManager.getUserinfo(context).getTel());
		assertEquals("skier", GameUserManager.getUserinfo(context).getUserName());
		assertEquals("7", GameUserManager.readUid(context));

		GameUserManager.cleanUserInfo(context);
		assertNull(GameUserManager.getUserinfo(context));
		assertNull(GameUserManager.readUid(context));
	}
}
