/*
 * Bean that Gson fills from the points server's user JSON by matching field names, so a field
 * renamed here no longer receives its key.
 */
package com.obrivel.game.beans;

/**
 * A user of the points server, as its JSON replies give it.
 */
public class GameUser {
	/**
	 * An empty or missing uid is how GameStartupPage tells a refused login or registration.
	 */
	private String uid;
	private String userName;
	private String passWord;
	private String nickName;
	private String email;
	private String avatar;
	private String sign;
	private String tel;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
