/*
 * A full-screen picker for one of three pilots: each of three images opens RemoteControlActivity
 * with the int extra "pilot" set to 1, 2 or 3, and a fourth image tries to show an interstitial.
 * Ads use the same pair as the mode menu: unity() loads a Unity interstitial and sets unityReady,
 * and ads() shows it or falls back to StartApp once a fixed timestamp has passed. On each creation
 * the screen may also open a rating dialog. A preference flag, "rateask", decides whether it
 * appears, and only accepting the prompt turns the flag off.
 */
package us.DraveTro.ACRemote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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

public class PilotSelectActivity extends Activity {
	
	/**
	 * Package-named private preferences, assigned in onCreate before askRating() reads them.
	 */
	private SharedPreferences prefs;

	private ImageView start1, start2, start3, more;

	private Handler handler = new Handler();
	private Context context = this;
	Activity activity = this;
	/**
	 * Set only by the Unity load callback and cleared after each Unity show; while it is false,
	 * ads() uses StartApp.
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
		// No ad is shown up to and including the hard-coded epoch-millisecond timestamp.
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
		StartAppAd.onBackPressed(this);
		// The StartApp hook sees the back press before the superclass handles it.
		super.onBackPressed();
	}
	/**
	 * Shows the dialog whenever "rateask" is true, which is also the default when the key is
	 * absent, so a fresh install is asked on its first onCreate. Only the positive button writes
	 * false. Choosing no shows an ad and leaves the flag set, so the prompt returns on the next
	 * creation.
	 */
	private void askRating() {
		if (prefs.getBoolean("rateask", true)) {
			new AlertDialog.Builder(context).setTitle("RATING").setMessage("Rate our app to help in development. Thanks!")
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							try {
								// Opens this package's store listing through a market: URI. If no
								// app handles that URI, startActivity throws and the catch shows
								// an ad instead.
								Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
								startActivity(browserIntent);
							} catch (Exception e) {
								ads();
							}
							// Runs whether or not the store opened, so even a failed launch stops
							// future prompts; commit writes synchronously.
							prefs.edit().putBoolean("rateask", false).commit();
						}
					}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					ads();
				}
			}).setIcon(android.R.drawable.ic_dialog_alert).show();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		android.view.Window window = this.getWindow();
		window.setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		unity();
		new FlurryAgent.Builder().withLogEnabled(true).withCaptureUncaughtExceptions(true).build(this, "YOUR_FLURRY_API_KEY");

		StartAppSDK.setUserConsent (this,"pas",System.currentTimeMillis(),true);
		StartAppAd.disableSplash();


		setContentView(R.layout.gth);
		// Must come before askRating(), which reads prefs.
		prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		askRating();
		start1 = findViewById(R.id.srggr);
		start2 = findViewById(R.id.scve);
		start3 = findViewById(R.id.vdrgt);
		more = findViewById(R.id.qdqwq);

		// Each image passes its own number as the "pilot" extra; tapping the third image, for
		// example, starts RemoteControlActivity with pilot 3.
		start1.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), RemoteControlActivity.class).putExtra("pilot", 1)));
		start2.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), RemoteControlActivity.class).putExtra("pilot", 2)));
		start3.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), RemoteControlActivity.class).putExtra("pilot", 3)));
		more.setOnClickListener(v -> ads());

	}
}
