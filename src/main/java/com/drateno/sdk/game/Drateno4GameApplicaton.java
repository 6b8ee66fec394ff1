package com.drateno.sdk.game;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context, through which the channel and pay configs are read.
 */
public class Drateno4GameApplicaton extends Application {
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
