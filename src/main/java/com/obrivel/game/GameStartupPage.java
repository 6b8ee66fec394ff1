/*
 * Runs the points wall's start screen, choosing at creation between the login page and the
 * phone-number page. Login and register post the typed credentials over HTTP; a reply carrying a
 * uid saves the user, uploads the default points and switches to the phone-number page. Upload
 * results arrive as messages to the shared handler, which toasts them and, for a saved number,
 * stores it and finishes the activity.
 */
package com.obrivel.game;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obrivel.game.beans.GameUser;
import com.obrivel.game.net.HttpHandler;
import com.obrivel.game.net.HttpHandler.HttpHandlerListener;
import com.obrivel.game.net.HttpHandler.HttpRequestType;
import com.obrivel.game.net.NetHttpHandler;
import com.obrivel.game.utils.GameConfigs;
import com.obrivel.game.utils.GameUserManager;
import com.obrivel.game.utils.GameUtils;
import com.obrivel.game.view.GameImageManager;
import com.obrivel.game.view.GameLayoutManager;
import com.obrivel.game.view.GameMEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 积分墙的起始页: the login page until a user is logged in, then the phone-number page.
 */
public class GameStartupPage extends Activity {
	private static final String TAG = "GameStartupPage";
	/**
	 * Non-null only while the login page is shown; showTelPage clears it, and showProgress picks
	 * the live page by it.
	 */
	private GameLayoutManager.Login_Page loginPage;
	private GameLayoutManager.InputTelPage telPage;
	/**
	 * Number sent by the last save tap; stored locally only when UPLOAD_TEL_SUCCESS arrives.
	 */
	private String savingTel;

	/**
	 * Passed to the GameIntegralUpload calls; built during field init on the UI thread, so its
	 * messages are handled there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GameConfigs.NETWORK_ERROR:
				showProgress(false);
				toast("没有网络");
				break;
			case GameConfigs.UPLOAD_FAIL:
				toast("上传积分失败");
				break;
			case GameConfigs.UPLOAD_SUCCESS:
				toast("上传积分成功");
				break;
			// The number is saved locally only after the server accepted it, then the page closes.
			case GameConfigs.UPLOAD_TEL_SUCCESS:
				GameUserManager.saveTel(GameStartupPage.this, savingTel);
				toast("手机号码保存成功");
				finish();
				break;
			case GameConfigs.UPLOAD_TEL_FAIL:
				showProgress(false);
				toast("手机号码保存失败");
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Metrics fill the shared GameLayoutManager.metric before any page layout is built.
		getWindowManager().getDefaultDisplay().getMetrics(GameLayoutManager.metric);
		GameImageManager.getInstance().setMetric(GameLayoutManager.metric);
		try {
			GameImageManager.getInstance().loadImageDrawables(this);
		} catch (IOException e) {
			Log.e(TAG, "images can't be loaded: " + e);
		}
		if (GameIntegralUpload.hasLogin(this))
			showTelPage();
		else
			showLoginPage();
	}

	private void showLoginPage() {
		loginPage = new GameLayoutManager(this).new Login_Page();
		setContentView(loginPage.create());
		setDelDrawable(loginPage.email);
		setDelDrawable(loginPage.password);
		loginPage.login.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Login and register both go through sendUser and differ only in URL, reply type
				// code and status text.
				sendUser(GameConfigs.USER_ADDRESS, HttpHandler.RECEIVE_DATA_MIME_STRING_INIT, "登录中...");
			}
		});
		loginPage.signin.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sendUser(GameConfigs.REGISTER_ADDRESS, HttpHandler.RECEIVE_DATA_MIME_STRING_REGISTER, "注册中...");
			}
		});
	}

	private void showTelPage() {
		loginPage = null;
		telPage = new GameLayoutManager(this).new InputTelPage();
		setContentView(telPage.create());
		setDelDrawable(telPage.tel);
		// Prefills GameConfigs.mobilePhoneNumber, or the saved user's tel when that is null or
		// empty.
		telPage.tel.setText(TextUtils.isEmpty(GameConfigs.mobilePhoneNumber) ? GameUserManager
				.getUserinfo(this).getTel() : GameConfigs.mobilePhoneNumber);
		telPage.next.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		telPage.save.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Kept in a field because the handler stores it only once the upload succeeds.
				savingTel = telPage.tel.getText().toString();
				showProgress(true);
				GameIntegralUpload.uploadTel(GameStartupPage.this, savingTel, handler);
			}
		});
	}

	private void setDelDrawable(GameMEditText edit) {
		edit.setCompoundDrawablesWithIntrinsicBounds(null, null, GameImageManager.getInstance()
				.getDrawable("game_sdk_edit_del", this), null);
	}

	/**
	 * Shows the progress block in place of the form of the page on screen, or the form again.
	 */
	private void showProgress(boolean show) {
		// Needs a page already shown: with loginPage null, telPage must be set.
		View progress = loginPage != null ? loginPage.layout_progress : telPage.layout_progress;
		View form = loginPage != null ? loginPage.scroll_form : telPage.scroll_form;
		progress.setVisibility(show ? View.VISIBLE : View.GONE);
		form.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	/**
	 * Posts the user name and password; the reply is a GameUser, logged in when it has a uid.
	 */
	private void sendUser(String url, final int datatype, String status) {
		if (!GameUtils.hasNetwork(this)) {
			toast("没有网络");
			return;
		}
		loginPage.status.setText(status);
		showProgress(true);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user.userName", loginPage.email.getText().toString()));
		params.add(new BasicNameValuePair("user.passWord", loginPage.password.getText().toString()));
		NetHttpHandler http = new NetHttpHandler(this);
		http.setHttpHandlerListener(new HttpHandlerListener() {
			public void onResponse(final int responseCode, String responseMessage, final byte[] data,
					int type) {
				// Called on the task's thread.
				runOnUiThread(new Runnable() {
					public void run() {
						// datatype is captured so the failure text can tell login from register.
						onUserResponse(responseCode, data, datatype);
					}
				});
			}
		});
		http.execute(url, HttpRequestType.POST, params, true, datatype);
	}

	private void onUserResponse(int responseCode, byte[] data, int datatype) {
		showProgress(false);
		// Any status other than 200, e.g. 500, or a missing body counts as a connection failure.
		if (responseCode != HttpStatus.SC_OK || data == null) {
			toast("连接服务器失败");
			return;
		}
		GameUser user = null;
		try {
			// A parse error is logged and leaves user null, giving the same failure toast as a
			// reply without uid.
			user = new Gson().fromJson(new String(data, "UTF-8"), GameUser.class);
		} catch (Exception e) {
			Log.e(TAG, "reply can't be read: " + e);
		}
		if (user == null || TextUtils.isEmpty(user.getUid())) {
			// Register failure says the user name is unavailable; login failure says the name or
			// password is wrong.
			toast(datatype == HttpHandler.RECEIVE_DATA_MIME_STRING_REGISTER ? "注册失败，用户名不可用"
					: "用户名或密码错误");
			return;
		}
		// Saved before showTelPage, which prefills the number from the saved user; the upload's
		// result comes later as a handler toast.
		GameUserManager.saveUserInfo(this, user);
		GameIntegralUpload.upload(this, GameConfigs.default_inte, handler);
		showTelPage();
	}

	private void toast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
