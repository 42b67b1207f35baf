/*
 * Drives ProgressActivity under Robolectric and checks its progress bar, the four check boxes that
 * turn on at 25, 50, 75 and 99, the start view that appears after the last one, the single ad at
 * 100, and how resume and destroy affect the timer. Each test gets a fresh activity from setUp,
 * and tearDown destroys it unless the test already did. runTo and waitAndIdle are how ticks from
 * the timer thread reach the main looper in the tests.
 */
package us.DraveTro.ACRemote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.DraveTro.ACRemote.ScreensTest.click;
import static us.DraveTro.ACRemote.ScreensTest.logged;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

// The timer ticks in real time on its own thread; the tests run the UI thread's share.
@RunWith(RobolectricTestRunner.class)
public class ProgressActivityTest {

	private static final int[] BOXES = {R.id.nftg, R.id.wwww, R.id.hgdryh, R.id.uyytu};

	private ActivityController<ProgressActivity> controller;
	private ProgressActivity screen;
	private ProgressBar bar;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(ProgressActivity.class).setup();
		screen = controller.get();
		bar = screen.findViewById(R.id.hyfhy);
	}

	@After
	public void tearDown() {
		// Skips the lifecycle calls when the test already destroyed the screen, as
		// leavingTheScreenStopsTheTimer does.
		if (!screen.isDestroyed()) controller.pause().stop().destroy();
	}

	// Runs the ticks one at a time until the bar shows this value.
	private void runTo(int value) throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		while (bar.getProgress() < value) {
			// An idle looper means no tick has been posted yet, so the loop waits briefly instead
			// of spinning; it returns only once the bar reaches value.
			if (looper.isIdle()) Thread.sleep(5);
			else looper.runOneTask();
		}
	}

	private void waitAndIdle() throws InterruptedException {
		// Gives the timer thread time to post any further ticks, then runs everything queued on
		// the main looper.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void checksTheBoxesAtTheirMilestonesThenFinishesWithOneAd() throws Exception {
		int[] milestones = {25, 50, 75, 99};
		View start = screen.findViewById(R.id.scve);
		for (int i = 0; i < BOXES.length; i++) {
			CheckBox box = screen.findViewById(BOXES[i]);
			// Stops one tick short of each milestone, such as 24 for the first box, to see that
			// the box is still unchecked and disabled and that the start view is hidden.
			runTo(milestones[i] - 1);
			assertFalse(box.isChecked() || box.isEnabled());
			assertEquals(View.INVISIBLE, start.getVisibility());
			runTo(milestones[i]);
			assertTrue(box.isChecked() && box.isEnabled());
		}
		assertEquals(View.VISIBLE, start.getVisibility());
		// Clears the log so that only an ad shown at the end is counted.
		ShadowLog.clear();
		runTo(100);
		waitAndIdle();
		assertEquals(100, bar.getProgress());
		assertEquals(List.of("showAd"), logged("StartAppAd"));

		// Once finished, a resume does not start it again.
		controller.pause().resume();
		waitAndIdle();
		assertEquals(100, bar.getProgress());
		assertEquals(List.of("showAd"), logged("StartAppAd"));
	}

	@Test
	public void aResumeBeforeTheEndStartsAgainFromZero() throws Exception {
		runTo(30);
		controller.pause().resume();
		waitAndIdle();
		// The bar had reached 30 before the resume, so a value under 25 shows that the count
		// restarted rather than carried on.
		assertTrue(bar.getProgress() < 25);
	}

	@Test
	public void leavingTheScreenStopsTheTimer() throws Exception {
		runTo(10);
		controller.pause().stop().destroy();
		ShadowLooper.idleMainLooper();
		// Records the value after the ticks queued before the destroy have run; it must not move
		// after that.
		int left = bar.getProgress();
		waitAndIdle();
		assertEquals(left, bar.getProgress());
	}

	@Test
	public void theBoxesCanBeNeitherTappedNorUnchecked() {
		for (int id : BOXES) {
			CheckBox box = screen.findViewById(id);
			// Enabling the box first means a rejected tap cannot be put down to the box being
			// disabled.
			box.setEnabled(true);
			for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) box.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
			ShadowLooper.idleMainLooper();
			assertFalse(box.isChecked());
			box.setChecked(true);
			box.setChecked(false);
			// setChecked(false) after setChecked(true) leaves the box checked, so the box refuses
			// unchecking even from code.
			assertTrue(box.isChecked());
		}
	}

	@Test
	public void startOpensThePilots() {
		assertEquals(PilotSelectActivity.class.getName(), click(screen, R.id.scve).getComponent().getClassName());
	}
}
