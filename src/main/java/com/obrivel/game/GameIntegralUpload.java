/*
 * Posts score data and a phone number to server addresses held in GameConfigs, and reports each
 * outcome to the caller's Handler as a message code. Every network method first checks
 * connectivity on the calling thread and sends NETWORK_ERROR at once if there is none. Otherwise
 * it starts a new thread that builds form parameters, posts them with Apache HttpClient and shuts
 * the connection manager down in finally. Score replies are parsed with Gson and count as success
 * when their result is SUCCESS, ignoring case and surrounding spaces. The phone upload only checks
 * whether the body contains SUCCESS.
 */
package com.obrivel.game;

import android.content.Context;
import android.os.Handler;

import com.obrivel.game.beans.GameIntegral;
import com.obrivel.game.beans.GameIntegralUploadResult;
import com.obrivel.game.beans.GameUser;
import com.google.gson.Gson;
import com.obrivel.game.utils.GameConfigs;
import com.obrivel.game.utils.GameUserManager;
import com.obrivel.game.utils.GameUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 上传积分类
 */
public class GameIntegralUpload {

	/**
	 * 上传普通积分
	 */
	public static void upload(final Context context, final int integral,
			final Handler handler) {
		// 没有网络状态
		if (!GameUtils.hasNetwork(context)) {
			// This message is sent on the caller's thread. Every other outcome is sent from the
			// worker thread, so the handler must belong to a looper thread.
			handler.sendEmptyMessage(GameConfigs.NETWORK_ERROR);
		}
		// 有网络状态
		else {
			// 链接上传
			new Thread(new Runnable() {
				@Override
				public void run() {
					String uid = GameUserManager.readUid(context);

					HttpClient httpclient = new DefaultHttpClient();
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair(
							"inte.uid", uid
							));
					params.add(new BasicNameValuePair(
							"inte.encrypt_gid", GameUtils
									.getGameID(context)));
					// The int is sent as decimal text, for example 150 becomes "150".
					params.add(new BasicNameValuePair(
							"inte.ginteg",
							integral + ""));

					HttpPost httppost = new HttpPost(GameConfigs.INTEGRAL_UPLOAD_ADDRESS);

					try {
						httppost.setEntity(new UrlEncodedFormEntity(params));
						HttpResponse response = httpclient.execute(httppost);
						// Only status 200 reads the body; any other status, for example 500,
						// reports UPLOAD_FAIL without parsing.
						if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							String resultStr = EntityUtils.toString(response
									.getEntity());
							Gson gson = new Gson();
							// Gson returns null for an empty body, so the next line throws and the
							// catch turns it into UPLOAD_FAIL.
							GameIntegralUploadResult result = gson.fromJson(
									resultStr,
									GameIntegralUploadResult.class);
							if (result.getResult().trim()
									.equalsIgnoreCase("SUCCESS"))
								handler.sendEmptyMessage(GameConfigs.UPLOAD_SUCCESS);
							else
								handler.sendEmptyMessage(GameConfigs.UPLOAD_FAIL);

						} else {
							handler.sendEmptyMessage(GameConfigs.UPLOAD_FAIL);
						}

					} catch (Exception e) {
						// Encoding, network and parse errors all end here as UPLOAD_FAIL.
						handler.sendEmptyMessage(GameConfigs.UPLOAD_FAIL);
					} finally {
						// Runs on success and failure alike, so each request's connections are
						// released.
						httpclient.getConnectionManager().shutdown();
					}
				}
			}).start();
		}
	}

	/**
	 * 上传手机号
	 */
	public static void uploadTel(final Context context, final String tel,
			final Handler handler) {
		// 没有网络状态
		if (!GameUtils.hasNetwork(context)) {
			handler.sendEmptyMessage(GameConfigs.NETWORK_ERROR);
		}
		// 有网络状态
		else {
			// 链接上传
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The stored user only gates the request; none of its fields are sent.
					GameUser user = GameUserManager.getUserinfo(context);
					if(user == null){
						handler.sendEmptyMessage(GameConfigs.UPLOAD_TEL_FAIL);
					}
					else{
					HttpClient httpclient = new DefaultHttpClient();
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair(
							"tel", tel + ""));

					HttpPost httppost = new HttpPost(GameConfigs.UPLOAD_TEL_ADDRESS);
					try {
						httppost.setEntity(new UrlEncodedFormEntity(params));
						HttpResponse response = httpclient.execute(httppost);
						if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							String resultStr = EntityUtils.toString(response
									.getEntity());
							// A case-sensitive substring match on the raw body, unlike the JSON
							// result check used for scores.
							if (resultStr.trim().contains("SUCCESS"))
								handler.sendEmptyMessage(GameConfigs.UPLOAD_TEL_SUCCESS);
							else
								handler.sendEmptyMessage(GameConfigs.UPLOAD_TEL_FAIL);

						} else {
							handler.sendEmptyMessage(GameConfigs.UPLOAD_TEL_FAIL);

						}

					} catch (Exception e) {
						handler.sendEmptyMessage(GameConfigs.UPLOAD_TEL_FAIL);
					} finally {
						httpclient.getConnectionManager().shutdown();
					}
					}
				}
			}).start();
		}
	}

	/**
	 * 上传自定义额外的参数
	 */
	public static void upload(final Context context, final int integral,
			final int custom, final Handler handler) {
		// 没有网络状态
		if (!GameUtils.hasNetwork(context)) {
			handler.sendEmptyMessage(GameConfigs.NETWORK_ERROR);
		}
		// 有网络状态
		else {
			// 链接上传
			new Thread(new Runnable() {
				@Override
				public void run() {
					String uid = GameUserManager.readUid(context);

					HttpClient httpclient = new DefaultHttpClient();
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					// 添加值并赋值
					params.add(new BasicNameValuePair(
							"inte.uid", uid));

					params.add(new BasicNameValuePair(
							"inte.encrypt_gid", GameUtils
									.getGameID(context)));
					params.add(new BasicNameValuePair(
							"inte.ginteg",
							integral + ""));
					// Only this overload adds inte.gparameter. It posts to the same address as the
					// plain score upload.
					params.add(new BasicNameValuePair(
							"inte.gparameter", custom + ""));
					HttpPost httppost = new HttpPost(GameConfigs.INTEGRAL_UPLOAD_ADDRESS);
					try {
						httppost.setEntity(new UrlEncodedFormEntity(params));
						HttpResponse response = httpclient.execute(httppost);
						if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							String resultStr = EntityUtils.toString(response
									.getEntity());
							Gson gson = new Gson();
							GameIntegralUploadResult result = gson.fromJson(
									resultStr,
									GameIntegralUploadResult.class);
							if (result.getResult().trim()
									.equalsIgnoreCase("SUCCESS"))
								handler.sendEmptyMessage(GameConfigs.UPLOAD_SUCCESS);
							else
								handler.sendEmptyMessage(GameConfigs.UPLOAD_FAIL);

						} else {
							handler.sendEmptyMessage(GameConfigs.UPLOAD_FAIL);
						}

					} catch (Exception e) {
						handler.sendEmptyMessage(GameConfigs.UPLOAD_FAIL);
					} finally {
						httpclient.getConnectionManager().shutdown();
					}

				}
			}).start();
		}
	}

	/**
	 * 获取当前积分
	 */
	public static void getCurrentInte(final Context context,
			final Handler handler) {
		// 没有网络状态
		if (!GameUtils.hasNetwork(context)) {
			handler.sendEmptyMessage(GameConfigs.NETWORK_ERROR);
		}
		// 有网络状态
		else {
			// 链接上传
			new Thread(new Runnable() {
				@Override
				public void run() {

					String uid = GameUserManager.readUid(context);
					HttpClient httpclient = new DefaultHttpClient();
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					// 添加值并赋值
					params.add(new BasicNameValuePair(
							"inte.uid", uid
							));
					params.add(new BasicNameValuePair(
							"inte.encrypt_gid", GameUtils
									.getGameID(context)));
					// The query sends just the uid and game id, to its own address.
					HttpPost httppost = new HttpPost(GameConfigs.QUERY_CURRENT_INTE_ADDRESS);
					try {

						httppost.setEntity(new UrlEncodedFormEntity(params));
						HttpResponse response = httpclient.execute(httppost);
						if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

							String resultStr = EntityUtils.toString(response
									.getEntity());
							Gson gson = new Gson();
							GameIntegral integral = gson.fromJson(resultStr, GameIntegral.class);

							if (integral.getResult().trim()
									.equalsIgnoreCase("SUCCESS"))
								handler.obtainMessage(
										GameConfigs.GET_INTE_SUCCESS,
										integral.getCredits()).sendToTarget();
							else
								handler.sendEmptyMessage(GameConfigs.GET_INTE_FAIL);

						} else {
							handler.sendEmptyMessage(GameConfigs.GET_INTE_FAIL);

						}

					} catch (Exception e) {
						handler.sendEmptyMessage(GameConfigs.GET_INTE_FAIL);

					} finally {
						httpclient.getConnectionManager().shutdown();
					}

				}
			}).start();
		}
	}

	/**
	 * 用户是否已经登录
	 * 
	 * @return 返回用户是否登录
	 */
	public static boolean hasLogin(Context context) {
		// Reads only locally stored user info, so it works offline and makes no request.
		if (GameUserManager.getUserinfo(context) == null) {
			return false;

		} else {
			return true;
		}
	}
}
