/*
 * Prefixes the inherited display text with the pilot number from the launching intent's "pilot"
 * extra, or 0 when that extra is absent.
 */
package us.DraveTro.ACRemote;

/**
 * The remote for the pilot chosen on PilotSelectActivity: its display also shows the pilot's number.
 */
public class RemoteControlActivity extends ManualControlActivity {

	@Override
	String shown() {
		return getString(R.string.pilot, getIntent().getIntExtra("pilot", 0), super.shown());
	}
}
