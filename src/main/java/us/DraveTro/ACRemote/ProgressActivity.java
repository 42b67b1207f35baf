/*
 * A timed progress screen. onResume starts a Timer that ticks every 100 ms, and each tick, posted
 * to the UI thread, adds one to processProgress and updates the bar. At 25, 50, 75 and 99 it
 * checks one of four checkboxes in turn, and at 99 it also reveals the start image that onCreate
 * hid. At 100 it sets finishedProcess, cancels the timer and calls ads(); the start image then
 * opens PilotSelectActivity. An unfinished run restarts from zero on each resume, while a finished
 * one is never restarted.
 */
package us.DraveTro.ACRemote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.flurry.android.FlurryAgent;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressActivity extends Activity {

	/**
	 * Replaced on each resume of an unfinished run, and cancelled before replacement, at 100 and
	 * in onDestroy.
	 */
	private Timer timer;
	private TimerTask timerTask;
	private ProgressBar progress;
	private ImageView start, more;
	private CheckBox c1, c2, c3, c4;

	private Handler handler = new Handler();
	private Context context = this;
	Activity activity = this;
	boolean unityReady = false;
	/**
	 * Counts ticks, one per 100 ms; onResume resets it to 0, so an interrupted run starts over.
	 */
	private int processProgress = 0;
	/**
	 * Once true, onResume starts no new timer, so the bar stays complete.
	 */
	private boolean finishedProcess = false;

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
		// Up to and including the hard-coded epoch-millisecond timestamp, ads() shows nothing.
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
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		android.view.Window window = this.getWindow();
		window.setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		unity();
		new FlurryAgent.Builder().withLogEnabled(true).withCaptureUncaughtExceptions(true).build(this, "YOUR_FLURRY_API_KEY");

		StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), true);
		StartAppAd.disableSplash();


		setContentView(R.layout.gsersfe);
		
		start = findViewById(R.id.scve);
		more = findViewById(R.id.qdqwq);

		// Stays hidden until the counter reaches 99, so PilotSelectActivity is reachable from here
		// only after the run.
		start.setVisibility(View.INVISIBLE);

		start.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), PilotSelectActivity.class)));

		more.setOnClickListener(v -> ads());

		c1 = findViewById(R.id.nftg);
		c2 = findViewById(R.id.wwww);
		c3 = findViewById(R.id.hgdryh);
		c4 = findViewById(R.id.uyytu);

		// The checkboxes can only be checked, never unchecked by the user.
		c1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
 				// An uncheck is undone at once; setChecked(true) re-enters this listener with
 				// isChecked true, which then does nothing.
 				if (!isChecked)  c1.setChecked(true);
			}
		});
		c2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
 				if (!isChecked)  c2.setChecked(true);
			}
		});
		c3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
 				if (!isChecked)  c3.setChecked(true);
			}
		});
		c4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
 				if (!isChecked)  c4.setChecked(true);
			}
		});

		// Together with the listeners above, this leaves the timer ticks as the way the boxes
		// become checked.
		c1.setClickable(false);
		c2.setClickable(false);
		c3.setClickable(false);
		c4.setClickable(false);

		progress = findViewById(R.id.hyfhy);

	}
	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			// timer is still null if onResume never created one, and the catch absorbs the
			// resulting exception.
			timer.cancel();
		} catch (Exception ignored) {}

	}

	@Override
	protected void onResume() {
		// Guarded so that a finished run is not restarted when the activity resumes again.
		if (!finishedProcess) {
			try {
				processProgress = 0;
				// Cancels any timer left from an earlier resume, so two tasks never increment the
				// same counter.
				if (timer != null) timer.cancel();
				timer = new Timer();

				timerTask = new TimerTask() {
					@Override
					public void run() {
						// Timer runs its task on its own thread, while views must be changed on
						// the UI thread, so each tick is posted there; this also makes the
						// increments run one at a time.
						runOnUiThread(new Runnable() {
							public void run() {

								processProgress++;
								progress.setProgress(processProgress);
								// Tested before the exact-value milestones. The 100th tick lands
								// about 10 s after scheduling: a 100 ms delay plus 99 periods of
								// 100 ms.
								if (processProgress >= 100) {
									finishedProcess = true;

 									start.setVisibility(View.VISIBLE);
 									try {
										// Stops further ticks; finishedProcess is already set, so
										// a later resume does not start another run.
										timer.cancel();
									} catch (Exception ignored) {
									}

									ads();
								} else if (processProgress == 25) {
 									// Each milestone matches one exact counter value, so each box
 									// is checked once; for example, the 25th tick checks c1.
 									c1.setChecked(true);
									c1.setEnabled(true);
 								} else if (processProgress == 50) {
 									c2.setChecked(true);
									c2.setEnabled(true);
								} else if (processProgress == 75) {
 									c3.setChecked(true);
									c3.setEnabled(true);
								} else if (processProgress == 99) {
 									c4.setChecked(true);
									c4.setEnabled(true);
									// The start image appears at 99, one tick before the ad at
									// 100.
									start.setVisibility(View.VISIBLE);
								}

 							}
						});
					}
				};

				// The first tick runs after 100 ms, then one runs every 100 ms.
				timer.schedule(timerTask, 100, 100);

			} catch (Exception ignored) {
			}
		}
		// Called after the timer setup, and the empty catch above lets it run even if that setup
		// throws.
		super.onResume();
	}
}
