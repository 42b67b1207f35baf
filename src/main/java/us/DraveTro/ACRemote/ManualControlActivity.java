/*
 * Keeps a power flag and a set temperature that three button listeners change, and after every
 * change rewrites the display from shown(). The temperature moves by one per press and is clamped
 * to 16-30.
 */
package us.DraveTro.ACRemote;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The air conditioner's remote, worked by hand: power on and off, and the set temperature within
 * 16-30 °C.
 */
public class ManualControlActivity extends Activity {

	private TextView display;

	boolean on = false;
	/**
	 * Starts at 24, so seven presses of up reach 30 and any further press leaves it at 30.
	 */
	int temperature = 24;

	// What the display shows; RemoteControlActivity adds its pilot.
	String shown() {
		return getString(R.string.display, getString(on ? R.string.on : R.string.off), temperature);
	}

	private void show() {
		display.setText(shown());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		android.view.Window window = this.getWindow();
		window.setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.remote);

		display = findViewById(R.id.display);
		findViewById(R.id.power).setOnClickListener(v -> { on = !on; show(); });
		findViewById(R.id.up).setOnClickListener(v -> { temperature = Math.min(temperature + 1, 30); show(); });
		findViewById(R.id.down).setOnClickListener(v -> { temperature = Math.max(temperature - 1, 16); show(); });
		// Fills the display once before any click, since the listeners only refresh it after a
		// change.
		show();
	}
}
