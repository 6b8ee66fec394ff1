package com.obrivel.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrivel.game.beans.GameUser;
import com.obrivel.game.utils.GameConfigs;
import com.obrivel.game.utils.GameUserManager;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import points.PointsServer;

/** Helpers for the tests: the points server stand-in, a SIM, waiting on the main looper. */
public class PointsSupport {

	/** Starts the points server stand-in on the port of the obrivel.server setting, once. */
	public static void startServer() throws Exception {
		try {
			PointsServer.main(new String[] { "" + URI.create(GameConfigs.SERVER_ADDRESS).getPort() });
		} catch (BindException alreadyUp) {
		}
	}

	/** Registers a user at the server and saves it as the logged-in user. */
	public static GameUser registerAndSave(Context context, String name) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(GameConfigs.REGISTER_ADDRESS).openConnection();
		http.setDoOutput(true);
		OutputStream out = http.getOutputStream();
		out.write(("user.userName=" + URLEncoder.encode(name, "UTF-8") + "&user.passWord=pw").getBytes("UTF-8"));
		out.close();
		GameUser user = new Gson().fromJson(new InputStreamReader(http.getInputStream(), "UTF-8"), GameUser.class);
		GameUserManager.saveUserInfo(context, user);
		return user;
	}

	public static void setSim(Context context, String operator) {
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
	}

	/** Runs the main looper until the condition holds, for 10 s at most. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		assertTrue("timed out", condition.call());
	}

	/** A handler on the main looper that keeps the messages it gets. */
	public static class Messages extends Handler {
		public final List<Message> got = new ArrayList<Message>();
		private int read = 0;

		public Messages() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			got.add(Message.obtain(msg));
		}

		/** Waits for the next message and gives it. */
		public Message next() throws Exception {
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return got.size() > read;
				}
			});
			return got.get(read++);
		}
	}

	/** The visible view whose text or hint is the given one. */
	public static <T extends View> T find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && (text.equals(((TextView) view).getText().toString())
				|| text.equals(String.valueOf(((TextView) view).getHint())))) {
			@SuppressWarnings("unchecked")
			T found = (T) view;
			return found;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
