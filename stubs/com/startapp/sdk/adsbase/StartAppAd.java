/*
 * Stand-in for StartApp's ad SDK: shows no ad; each call logs.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	public static void showAd(Context context) {
		// Shows nothing, unlike StartApp's, which displays an ad.
		Log.i("StartAppAd", "showAd");
	}

	public static void onBackPressed(Context context) {
		Log.i("StartAppAd", "onBackPressed");
	}

	public static void disableSplash() {
		Log.i("StartAppAd", "disableSplash");
	}
}
