/*
 * Listens for the close-system-dialogs broadcast and forwards it, by its "reason" extra, to one
 * listener. Each startListen must be paired with stopListen on the same context to unregister the
 * receiver.
 */
package com.galdarix.uhome.gasboiler.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports presses of the home key (and the recent-apps key as a long press).
 */
public class HomeKeyObserver {

	public interface OnHomeKeyListener {
		void onHomeKeyPressed();

		void onHomeKeyLongPressed();
	}

	private final Context mContext;
	private OnHomeKeyListener mListener;
	private BroadcastReceiver mReceiver;

	public HomeKeyObserver(Context context) {
		mContext = context;
	}

	public void setHomeKeyListener(OnHomeKeyListener listener) {
		mListener = listener;
	}

	public void startListen() {
		// A second start is ignored, so the receiver is never registered twice.
		if (mReceiver != null) {
			return;
		}
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String reason = intent.getStringExtra("reason");
				// Broadcasts with other or missing reasons, or that arrive before a listener is
				// set, are dropped.
				if (mListener == null || reason == null) {
					return;
				}
				if ("homekey".equals(reason)) {
					mListener.onHomeKeyPressed();
				} else if ("recentapps".equals(reason)) {
					mListener.onHomeKeyLongPressed();
				}
			}
		};
		mContext.registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	public void stopListen() {
		if (mReceiver != null) {
			mContext.unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}
}
