/*
 * Stand-in for StartApp's ad SDK: keeps nothing; each call logs.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

	public static void setUserConsent(Context context, String type, long timestamp, boolean enabled) {
		// Stores no consent, unlike StartApp's SDK.
		Log.i("StartAppSDK", "setUserConsent " + type + " " + enabled);
	}
}
