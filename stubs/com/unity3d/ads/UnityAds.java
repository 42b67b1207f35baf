/*
 * Stand-in for Unity's ad SDK: each call logs. Initialization completes; with no ad server,
 * every load fails, so the app falls back to its other ads.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class UnityAds {

	public enum UnityAdsInitializationError {}

	public enum UnityAdsLoadError { NO_AD_SERVER }

	public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
		Log.i("UnityAds", "initialize " + gameId);
		// Completes at once, without contacting Unity's servers.
		listener.onInitializationComplete();
	}

	public static void load(String placementId, IUnityAdsLoadListener listener) {
		Log.i("UnityAds", "load " + placementId + " failed: no ad server");
		// Always fails here, unlike Unity's load, which fetches an ad.
		listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_AD_SERVER, "no ad server");
	}

	// The app passes no show listener.
	public static void show(Activity activity, String placementId, UnityAdsShowOptions options, Object listener) {
		Log.i("UnityAds", "show " + placementId);
	}
}
