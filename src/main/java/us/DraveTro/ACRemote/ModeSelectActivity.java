/*
 * A full-screen menu that sets up the ad and analytics SDKs in onCreate and then routes taps on
 * three images: one opens ProgressActivity, one opens ManualControlActivity, and one tries to show
 * an interstitial ad. unity() initializes Unity Ads and loads an interstitial, and its load
 * callback sets unityReady. ads() reads that flag to choose between Unity and StartApp as the ad
 * source. After a Unity show it clears the flag and reloads, so the two methods share unityReady
 * as their only state.
 */
package us.DraveTro.ACRemote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class ModeSelectActivity extends Activity {
	
	private ImageView auto, manual, more;

	private Handler handler = new Handler();
	private Context context = this;
	Activity activity = this;
	/**
	 * Set to true only by the load callback in unity() and cleared by ads() after a show; while it
	 * is false, ads() falls back to StartApp.
	 */
	boolean unityReady = false;

	private void unity() {
		UnityAds.initialize(getApplicationContext(), "YOUR_UNITY_GAME_ID", false, new IUnityAdsInitializationListener() {
			@Override
			public void onInitializationComplete() {
				UnityAds.load("Interstitial_Android", new IUnityAdsLoadListener() {
					public void onUnityAdsAdLoaded(String placementId) {
						unityReady = true;
					}

					public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
					}
				});
			}
			@Override
			public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
			}
		});
	}

	// Ads are only shown after a fixed point in time.
	private void ads() {
		// Before the hard-coded epoch-millisecond timestamp no ad from either network is shown,
		// and the comparison is inclusive, so that exact instant also returns.
		if (System.currentTimeMillis() <= 1694674800000l) return;
		else {
			if (unityReady) {
				UnityAds.show(activity, "Interstitial_Android",
						new UnityAdsShowOptions(), null);
				// A loaded ad shows once: load the next.
				unityReady = false;
				unity();
			}
			else StartAppAd.showAd(this);
		}
	}

	@Override
	public void onBackPressed() {
		// The StartApp hook runs before the superclass handles the back press.
		StartAppAd.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		android.view.Window window = this.getWindow();
		window.setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Started before the layout is built, so an interstitial may already be loaded when the
		// user first taps the more image.
		unity();
		new FlurryAgent.Builder().withLogEnabled(true).withCaptureUncaughtExceptions(true).build(this, "YOUR_FLURRY_API_KEY");

		// Records consent as granted, stamped with the current time.
		StartAppSDK.setUserConsent (this,"pas",System.currentTimeMillis(),true);
		StartAppAd.disableSplash();


		// The three image lookups below must follow setContentView, because findViewById returns
		// null before a layout is set.
		setContentView(R.layout.gsrh);
		
		auto = findViewById(R.id.srggr);
		manual = findViewById(R.id.scve);
	 	more = findViewById(R.id.qdqwq);

		auto.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), ProgressActivity.class)));

		manual.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), ManualControlActivity.class)));

		more.setOnClickListener(v -> ads());
 	}
}
