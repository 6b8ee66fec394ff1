package com.obrivel.game.net;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Holds the ConnectivityManager that the HTTP tasks check the network with.
 */
public class ConnectedReceiver {
	private static ConnectedReceiver instance;
	private ConnectivityManager mConnMgr;

	private ConnectedReceiver(Context context) {
		mConnMgr = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public static synchronized ConnectedReceiver getInstance(Context context) {
		if (instance == null) {
			instance = new ConnectedReceiver(context);
		}
		return instance;
	}

	public ConnectivityManager getConnectivityManager() {
		return mConnMgr;
	}

	/**
	 * Lets the process go of any network it was bound to.
	 */
	public void stopUsingNetworkFeature() {
		mConnMgr.bindProcessToNetwork(null);
	}
}
