/*
 * Shared groundwork for the Wi-Fi binding managers. A subclass starts a scan through the WifiAdmin
 * singleton and registers a receiver for connectivity broadcasts; each broadcast calls its
 * onNetWorkChange until it unregisters. The receiver field doubles as the registered flag, so
 * repeated register or unregister calls do nothing, and each registration must be paired with
 * unregisterReceiver on the same mContext.
 */
package ellatia.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;

import java.util.List;

import ellatia.wifi.WifiAdmin;

/**
 * Base of the Wi-Fi binding managers: starts a scan and reports network changes
 * (CONNECTIVITY_ACTION) to onNetWorkChange while its receiver is registered.
 */
public abstract class BaseBinder {
	protected Context mContext;
	private NetWorkReceiver mReceiver;

	public BaseBinder(Context context) {
		mContext = context;
	}

	protected void wifiBaseInit() {
		// WifiAdmin is a process-wide singleton, so only the context of its first call is used.
		WifiAdmin.getInstance(mContext.getApplicationContext()).startScan();
	}

	protected void registerReceiver() {
		if (mReceiver == null) {
			mReceiver = new NetWorkReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			mContext.registerReceiver(mReceiver, filter);
		}
	}

	protected void unregisterReceiver() {
		if (mReceiver != null) {
			mContext.unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	public abstract List<ScanResult> getWifiList();

	public abstract void onNetWorkChange();

	private class NetWorkReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter already limits delivery to this action; the check keeps any other intent
			// from triggering a callback.
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
				onNetWorkChange();
			}
		}
	}
}
