/*
 * Abstract base for screens that need a progress dialog, a no-network prompt and Wi-Fi scans.
 * onCreate obtains the shared WifiAdmin and reads a secure setting before subclasses use them.
 * Connectivity changes reach subclasses through onNetWorkChange only between registerReceiver()
 * and unregisterReceiver(), which callers must pair themselves.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.widget.BaseDialog;
import com.galdarix.uhome.gasboiler.widget.ChooseDialog;
import com.galdarix.uhome.gasboiler.widget.ProgressiveDialog;

import java.util.List;

import ellatia.wifi.WifiAdmin;

public abstract class BaseActivity extends FragmentGroupActivity {
	public static String THIS_TAG = BaseActivity.class.getSimpleName();
	/**
	 * Read from the system secure settings, falling back to 10 when the setting is absent.
	 */
	protected int mNetworksKept;
	protected WifiAdmin mWifiAdmin;
	private ProgressiveDialog mProgressiveDialog;
	// 监听网络连接改变
	private NetWorkReceiver mReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWifiAdmin = WifiAdmin.getInstance(getApplicationContext());
		mNetworksKept = Settings.Secure.getInt(getContentResolver(),
				"wifi_num_open_networks_kept", 10);
	}

	/**
	 * The dialog is built lazily on first use and is not shown while the activity is finishing.
	 */
	protected void showProgressDialog() {
		if (!isFinishing()) {
			if (mProgressiveDialog == null) {
				mProgressiveDialog = new ProgressiveDialog(this);
				mProgressiveDialog.setIcon(getResources().getDrawable(
						R.drawable.progress_bg));
				mProgressiveDialog.setMessage(R.string.progress_loading);
			}
			if (mProgressiveDialog != null && !mProgressiveDialog.isShowing()) {
				mProgressiveDialog.show();
			}
		}
	}

	protected void dismissProgressDialog() {
		if (mProgressiveDialog != null && mProgressiveDialog.isShowing()) {
			mProgressiveDialog.dismiss();
		}
		// Dropping the reference means the next showProgressDialog call builds a fresh dialog.
		mProgressiveDialog = null;
	}

	public void showDeleteDialog() {
		new ChooseDialog.Builder(this)
				.setTitle(getString(R.string.no_internet))
				.setContent(getString(R.string.is_setting_internet))
				.setNegativeBtn(new BaseDialog.BaseDialogClickListener.OnCancelListener() {
					@Override
					public void onClick() {
					}
				}).setPositiveBtn(new BaseDialog.BaseDialogClickListener.OnActionListener() {
					@Override
					public void onClick() {
						Intent intent;
						// Above API level 10 the wireless settings action is used; older releases
						// get an explicit component in the settings app.
						if (Build.VERSION.SDK_INT > 10) {
							intent = new Intent(
									android.provider.Settings.ACTION_WIRELESS_SETTINGS);
						} else {
							intent = new Intent();
							ComponentName comp = new ComponentName(
									"com.android.settings",
									"com.android.settings.WirelessSettings");
							intent.setComponent(comp);
							intent.setAction("android.intent.action.VIEW");
						}
						startActivity(intent);
					}
				}).build().show();
	}

	// 检查网络状态
	public void checkNewWorkStatus(String m_userName, String m_password) {
		boolean netStatus = false;// 连接网络状态标识
		ConnectivityManager connectManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing active network and one reported unavailable both count as offline, and either
		// case opens the settings prompt.
		NetworkInfo activeNetworkInfo = connectManager.getActiveNetworkInfo();
		activeNetworkInfo = connectManager.getActiveNetworkInfo();
		if (activeNetworkInfo != null) {
			netStatus = activeNetworkInfo.isAvailable();

		}
		if (!netStatus) {
			showDeleteDialog();
		}
	}

	protected List<ScanResult> getWifiList() {
		mWifiAdmin.startScan();
		List<ScanResult> list = mWifiAdmin.getWifiList();
		return list;
	}

	public void unregisterReceiver() {
		// Valid only after registerReceiver(), since it passes the receiver stored there.
		unregisterReceiver(mReceiver);
	}

	public void registerReceiver() {
		// Each call creates a new receiver and replaces the stored one, so calls must alternate
		// with unregisterReceiver().
		mReceiver = new NetWorkReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mReceiver, filter);
	}

	private class NetWorkReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent
					.getAction())) {
				onNetWorkChange();
			}
		}
	}

	/**
	 * Called on the main thread for each connectivity broadcast while the receiver is registered.
	 */
	public abstract void onNetWorkChange();
}
