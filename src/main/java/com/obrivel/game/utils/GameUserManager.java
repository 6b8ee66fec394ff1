/*
 * Stores the logged-in user's fields in one named preference store through GameCustomPreference.
 * save and read take no store name, so every method first selects USER_PREFERENCE. A stored uid
 * marks a signed-in user: getUserinfo returns null without one, and cleanUserInfo writes null to
 * every key. The single-field savers skip empty values, so only cleanUserInfo can blank a field.
 */
package com.obrivel.game.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obrivel.game.beans.GameUser;

public class GameUserManager {
	/**
	 * Public and not final, so reassigning it points every method here at a different store.
	 */
	public static String USER_PREFERENCE = "user_preference";
	private final static String KEY_UID = "uid";
	private final static String KEY_USERNAME = "user_name";
	private final static String KEY_PWD = "password";
	private final static String KEY_HEADURL = "icon_url";
	private final static String KEY_EMAIL = "email";
	private final static String KEY_NICKNAME = "nike_name";
	private final static String KEY_SIGN="sign";
	private final static String KEY_TEL="tel";

	public static void saveUserInfo(Context context, GameUser info) {
		GameCustomPreference.ensureInitializePreference(context,
				USER_PREFERENCE);
		// A null user saves nothing and leaves earlier values in place.
		if (info != null) {
			GameCustomPreference.save(KEY_UID, info.getUid());
			GameCustomPreference.save(KEY_USERNAME, info.getUserName());
			GameCustomPreference.save(KEY_PWD, info.getPassWord());
			GameCustomPreference.save(KEY_NICKNAME, info.getNickName());
			GameCustomPreference.save(KEY_EMAIL, info.getEmail());
			GameCustomPreference.save(KEY_TEL, info.getTel());
			
			GameCustomPreference.save(KEY_HEADURL, info.getAvatar());
			GameCustomPreference.save(KEY_SIGN, info.getSign());
		}
	}
	
	public static void saveNickname(Context context, String name) {
		GameCustomPreference.ensureInitializePreference(context,
				USER_PREFERENCE);
		// A null or empty name is ignored rather than stored, so this cannot clear the nickname.
		if (!TextUtils.isEmpty(name))
			GameCustomPreference.save(KEY_NICKNAME, name);
	}
	
	public static void saveEmail(Context context, String email) {
		GameCustomPreference.ensureInitializePreference(context,
				USER_PREFERENCE);
		if (!TextUtils.isEmpty(email))
			GameCustomPreference.save(KEY_EMAIL, email);
	}
	
	public static void saveAvatar(Context context, String avatar) {
		GameCustomPreference.ensureInitializePreference(context,
				USER_PREFERENCE);
		if (!TextUtils.isEmpty(avatar))
			GameCustomPreference.save(KEY_HEADURL, avatar);
	}
	public static void saveTel(Context context, String tel) {
		GameCustomPreference.ensureInitializePreference(context,
				USER_PREFERENCE);
		if (!TextUtils.isEmpty(tel))
			GameCustomPreference.save(KEY_TEL, tel);
	}

	public static String readUid(Context context) {
		GameCustomPreference.ensureInitializePreference(context,
				USER_PREFERENCE);
		// Gives null when no uid has been saved.
		return GameCustomPreference.read(KEY_UID, null);
	}
	
	public static GameUser getUserinfo(Context context) {
		GameCustomPreference.ensureInitializePreference(context,
				USER_PREFERENCE);
		GameUser info = new GameUser();
		info.setUid(GameCustomPreference.read(KEY_UID, null));
		info.setUserName(GameCustomPreference.read(KEY_USERNAME, null));
		info.setPassWord(GameCustomPreference.read(KEY_PWD, null));
		info.setNickName(GameCustomPreference.read(KEY_NICKNAME, null));
		info.setEmail(GameCustomPreference.read(KEY_EMAIL, null));
		info.setAvatar(GameCustomPreference.read(KEY_HEADURL, null));
		info.setSign(GameCustomPreference.read(KEY_SIGN, null));
		info.setTel(GameCustomPreference.read(KEY_TEL, null));
		// A null or empty uid discards the whole object, even if other fields were read; for
		// example, stored name and email with no uid still give null.
		if (TextUtils.isEmpty(info.getUid()))
			info = null;
		return info;
	}

	public static void cleanUserInfo(Context context) {
		GameCustomPreference.ensureInitializePreference(context,
				USER_PREFERENCE);
		// Writes null for each of the eight keys, which makes getUserinfo return null afterwards.
		GameCustomPreference.save(KEY_UID, null);
		GameCustomPreference.save(KEY_USERNAME, null);
		GameCustomPreference.save(KEY_PWD, null);
		GameCustomPreference.save(KEY_HEADURL, null);
		GameCustomPreference.save(KEY_EMAIL, null);
		GameCustomPreference.save(KEY_NICKNAME, null);
		GameCustomPreference.save(KEY_SIGN, null);
		GameCustomPreference.save(KEY_TEL, null);
	}
	
}
