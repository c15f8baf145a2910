/*
 * Finishes the given activity once five minutes pass without a call to onActivity; each call
 * restarts the countdown.
 */
package com.galdarix.uhome.gasboiler.decoding;

import android.app.Activity;
import android.os.Handler;

/**
 * Closes the scanning activity after five minutes without activity.
 */
public final class InactivityTimer {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Handler handler = new Handler();
	private final Runnable finisher;

	public InactivityTimer(final Activity activity) {
		finisher = new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		};
		// The countdown is armed at construction, so it runs even if onActivity is never called;
		// shutdown cancels it.
		onActivity();
	}

	public void onActivity() {
		handler.removeCallbacks(finisher);
		handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(finisher);
	}
}
