/*
 * Stand-in for Flurry's analytics SDK: sends nothing; each call logs.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {

	public static class Builder {

		public Builder withLogEnabled(boolean enabled) {
			Log.i("FlurryAgent", "withLogEnabled " + enabled);
			return this;
		}

		public Builder withCaptureUncaughtExceptions(boolean capture) {
			Log.i("FlurryAgent", "withCaptureUncaughtExceptions " + capture);
			return this;
		}

		public void build(Context context, String apiKey) {
			// Only logs here, while Flurry's build starts the analytics session.
			Log.i("FlurryAgent", "build " + apiKey);
		}
	}
}
