/*
 * Checks the app's screens under Robolectric: the launch screen's window and its ad and analytics
 * set-up, the two mode buttons, the manual remote's clamped buttons, the ad and back behaviour of
 * three screens, the rating prompt on the pilot screen, and the pilot buttons. The ad and
 * analytics SDK stubs only write to the log, so the tests compare ShadowLog messages by tag. The
 * static helpers logged, click and shown are shared with ProgressActivityTest.
 */
package us.DraveTro.ACRemote;

import static android.content.Context.MODE_PRIVATE;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	// What the SDK stand-in of this tag logged.
	static List<String> logged(String tag) {
		// Keeps only the messages, in the order they were logged, so assertions can compare whole
		// lists.
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	// Clicks a view of a screen and gives the intent that it started.
	static Intent click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// Gives null if the click started nothing; getNextStartedActivity also takes the intent
		// off the shadow's queue, so each call sees the next start.
		return shadowOf(screen).getNextStartedActivity();
	}

	static String shown(Activity remote) {
		return ((TextView) remote.findViewById(R.id.display)).getText().toString();
	}

	@Test
	public void startsFullScreenWithTheSdks() throws Exception {
		Activity screen = Start.launch();
		assertTrue(screen instanceof ModeSelectActivity);
		assertTrue((screen.getWindow().getAttributes().flags & FLAG_FULLSCREEN) != 0);
		// The failed load is what makes the screens fall back to StartApp ads in the other tests.
		assertEquals(List.of("initialize YOUR_UNITY_GAME_ID", "load Interstitial_Android failed: no ad server"), logged("UnityAds"));
		// Uses contains rather than equals, since the builder's other calls also log under this
		// tag.
		assertTrue(logged("FlurryAgent").contains("build YOUR_FLURRY_API_KEY"));
		assertEquals(List.of("setUserConsent pas true"), logged("StartAppSDK"));
		assertEquals(List.of("disableSplash"), logged("StartAppAd"));
	}

	@Test
	public void autoOpensTheProgress() {
		Intent opened = click(Robolectric.setupActivity(ModeSelectActivity.class), R.id.srggr);
		assertEquals(ProgressActivity.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void manualOpensTheRemoteWhoseButtonsHoldTheirBounds() {
		Intent opened = click(Robolectric.setupActivity(ModeSelectActivity.class), R.id.scve);
		// Builds the remote with the intent the click produced, as Android would launch it.
		Activity remote = Robolectric.buildActivity(ManualControlActivity.class, opened).setup().get();
		assertEquals("OFF 24 °C", shown(remote));
		remote.findViewById(R.id.power).performClick();
		// Seven presses from 24 reach 30; of the fifteen presses down that follow, fourteen reach
		// 16, so the last one tests the lower clamp.
		for (int i = 0; i < 7; i++) remote.findViewById(R.id.up).performClick();
		assertEquals("ON 30 °C", shown(remote));
		for (int i = 0; i < 15; i++) remote.findViewById(R.id.down).performClick();
		remote.findViewById(R.id.power).performClick();
		assertEquals("OFF 16 °C", shown(remote));
	}

	// Does this on each of the three screens, then checks what StartApp's stand-in logged.
	private void onEachScreen(Consumer<Activity> action, String startApp) {
		for (Class<? extends Activity> screen : List.of(ModeSelectActivity.class, ProgressActivity.class, PilotSelectActivity.class)) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			// Cleared after setup, so that only what the action logs is compared.
			ShadowLog.clear();
			action.accept(controller.get());
			// The screen's class name is the failure message, telling which screen broke.
			assertEquals(screen.getName(), List.of(startApp), logged("StartAppAd"));
			controller.pause().stop().destroy();
		}
	}

	// Unity's stand-in loads no ad, so each screen falls back to StartApp's.
	@Test
	public void moreShowsAnAdOnEachScreen() {
		onEachScreen(screen -> screen.findViewById(R.id.qdqwq).performClick(), "showAd");
	}

	@Test
	public void backRunsTheStartAppHookAndClosesEachScreen() {
		onEachScreen(screen -> {
			screen.onBackPressed();
			assertTrue(screen.isFinishing());
		}, "onBackPressed");
	}

	/**
	 * A missing rateask flag reads as true here, so reading false shows that the answer stored it.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("us.DraveTro.ACRemote", MODE_PRIVATE);

	// Starts the screen, whose rating prompt must show, and gives this answer.
	private Activity answer(int button) {
		// Resets the shadow's record so that getLatestAlertDialog can only return a prompt shown
		// by this screen.
		ShadowAlertDialog.reset();
		Activity screen = Robolectric.setupActivity(PilotSelectActivity.class);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		ShadowLog.clear();
		prompt.getButton(button).performClick();
		// Runs anything the click posted to the main thread before the caller checks the results.
		ShadowLooper.idleMainLooper();
		return screen;
	}

	@Test
	public void yesOpensTheMarketAndThePromptStaysAway() {
		Intent market = shadowOf(answer(AlertDialog.BUTTON_POSITIVE)).getNextStartedActivity();
		// The market intent targets the app's own package id.
		assertEquals(Uri.parse("market://details?id=us.DraveTro.ACRemote"), market.getData());
		assertFalse(prefs.getBoolean("rateask", true));
		ShadowAlertDialog.reset();
		Robolectric.setupActivity(PilotSelectActivity.class);
		// Null means the new screen showed no prompt after a yes.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void yesShowsAnAdWhenNothingOpensTheMarket() {
		// Makes startActivity throw when no activity resolves the intent, as on a device without a
		// market app; the yes handler then shows an ad instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(List.of("showAd"), logged("StartAppAd"));
		assertFalse(prefs.getBoolean("rateask", true));
	}

	@Test
	public void noShowsAnAdAndThePromptComesBack() {
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(List.of("showAd"), logged("StartAppAd"));
		// This second answer works only if the prompt showed again, since answer asserts that it
		// is showing; a no must therefore leave rateask unset.
		answer(AlertDialog.BUTTON_NEGATIVE);
	}

	@Test
	public void eachPilotOpensTheRemoteShowingItsNumber() {
		Activity screen = Robolectric.setupActivity(PilotSelectActivity.class);
		int[] pilots = {R.id.srggr, R.id.scve, R.id.vdrgt};
		for (int i = 0; i < pilots.length; i++) {
			Intent opened = click(screen, pilots[i]);
			assertEquals(RemoteControlActivity.class.getName(), opened.getComponent().getClassName());
			Activity remote = Robolectric.buildActivity(RemoteControlActivity.class, opened).setup().get();
			// The three pilot buttons give numbers 1 to 3 in order, and the pilot text sits on its
			// own line above the inherited display.
			assertEquals("PILOT " + (i + 1) + "\nOFF 24 °C", shown(remote));
		}
	}
}
