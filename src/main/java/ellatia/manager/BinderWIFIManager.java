/*
 * Wraps Wi-Fi helpers for device setup: it reads the current SSID without its quotes, scans for
 * networks, keeps only those whose SSID matches fixed hotspot prefixes, and starts a
 * DeviceControlTask with the entered SSID and password. The constructor runs the inherited Wi-Fi
 * init and receiver registration, and onStop unregisters, so the two bracket the object's working
 * life. ScanWifiRunner chains the scan, the filter and the Wi-Fi-enabled check, then posts message
 * 1 to mHandler, so a handler must be set before it runs.
 */
package ellatia.manager;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.galdarix.uhome.usdk.api.uSDKDeviceConfigInfo;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.iss.loghandler.Log;

import java.util.ArrayList;
import java.util.List;

import ellatia.service.BaseBinder;
import ellatia.task.DeviceCallBack;
import ellatia.task.DeviceControlTask;
import ellatia.task.SingleExecutor;
import ellatia.wifi.WifiAdmin;
import ellatia.wifitool.Util;

public class BinderWIFIManager extends BaseBinder {
	private WifiAdmin mWifiAdmin;
	private boolean isChangeWifiMode;
	private ScanResult mCurrentAp;
	private SingleExecutor mWorker;
	private DeviceControlTask mDeviceControlTask;
	private Context context;
	private Handler mHandler;

	public BinderWIFIManager(Context context) {
		// Passes a null handler; before any message is posted, one must be supplied through
		// setWIFIManagerHandler.
		this(context, null);
	}

	public BinderWIFIManager(Context context, Handler handler) {
		super(context);
		this.context = context;
		this.mHandler = handler;
		// Base Wi-Fi setup runs before the receiver is registered; onStop is the matching call
		// that unregisters it.
		wifiBaseInit();
		registerReceiver();
	}

	public void setWIFIManagerHandler(Handler handler) {
		this.mHandler = handler;
	}

	public void setWIFISidPassword(String ssid, String pwd) {

		init(ssid, pwd);
	}

	public String getWifiSsi() {
		// Android reports a UTF-8 SSID wrapped in double quotes; each end is stripped on its own,
		// so "\"Home\"" becomes "Home", a bare name is unchanged and a null SSID is returned as
		// null.
		String ssid = WifiAdmin.getInstance(context.getApplicationContext())
				.getCurrentWifiInfo().getSSID();
		if (ssid != null && ssid.startsWith("\"")) {
			ssid = ssid.substring("\"".length(), ssid.length());
		}
		if (ssid != null && ssid.endsWith("\"")) {
			ssid = ssid.substring(0, ssid.length() - "\"".length());
		}
		return ssid;
	}

	public void init(String userName, String password) {

		initSmartLayout(userName, password);
	}

	@Override
	public List<ScanResult> getWifiList() {
		// The WifiAdmin singleton is fetched lazily on first use, and onNetWorkChange reads the
		// same field.
		if (mWifiAdmin == null) {
			mWifiAdmin = WifiAdmin.getInstance(context);
		}
		return mWifiAdmin.getWifiList();
	}

	/**
	 * 初始化连接线程
	 */
	public void initSmartLayout(String userName, String password) {

		// At most one task runs at a time: a call made while the previous task is still pending or
		// running is ignored, along with its credentials.
		if (mDeviceControlTask == null
				|| mDeviceControlTask.getStatus() == AsyncTask.Status.FINISHED) {
			DeviceCallBack call = new DeviceCallBack() {

				@Override
				public void onTaskFinish(uSDKErrorConst result,
						uSDKDeviceConfigInfo currentInfo) {
					result.equals(uSDKErrorConst.RET_USDK_OK);
				}

				@Override
				public void onTaskStart() {

				}
			};
			call.userName = userName;
			call.password = password;
			call.isWait = false;
			mDeviceControlTask = new DeviceControlTask(context, call, mHandler);
			// The same task class is started with 259 by ControlManager.setRemoteLogin; this path
			// passes 260.
			mDeviceControlTask.execute(260);
		}
	}

	@Override
	public void onNetWorkChange() {
		// Acts only while isChangeWifiMode is set and the network is up; the SSIDs are compared as
		// raw strings, so both must use the same quoting.
		if (isChangeWifiMode && Util.isNetworkAvailable(context.getApplicationContext())) {
			WifiInfo currentWifiInfo = mWifiAdmin.getCurrentWifiInfo();
			if (currentWifiInfo.getSSID().equals(mCurrentAp.SSID)) {
				// 若当前的网络SSID和要连接的SSID相同则认为连接成功，停止检查网络状态
				if (mWorker.isAlive()) {
					mWorker.dispose();
				}

			}
		}
	}

	/**
	 * 检索Haier ap热点
	 * */
	public ArrayList<ScanResult> splitConfigList(List<ScanResult> results) {
		ArrayList<ScanResult> haierLists = null;
		// Null or empty input gives null, but input with no matching SSID gives an empty list, so
		// callers must handle both.
		if (results != null && results.size() != 0) {
			haierLists = new ArrayList<ScanResult>();
			for (ScanResult scanResult : results) {
				if (checkHaierAP(scanResult.SSID)) {
					// Haier--设备热点
					haierLists.add(scanResult);
				}
			}
		}
		return haierLists;
	}

	/**
	 * 判断手机WiFi是否启用
	 * */
	public static boolean isWiFiActive(Context inContext) {
		WifiManager wifiManager = (WifiManager) inContext
				.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		int wifiState = wifiManager.getWifiState();
		// Only the fully enabled state counts; the enabling, disabling and unknown states all
		// return false.
		if (WifiManager.WIFI_STATE_ENABLED == wifiState) {
			return true;
		}
		return false;
	}

	public boolean checkHaierAP(String SSID) {
		// Case-sensitive prefix test: "Haier-U12" and "U-Box" match, while "HaierX" and "u-box" do
		// not.
		return !TextUtils.isEmpty(SSID)
				&& (SSID.startsWith("Haier-U") || SSID.startsWith("Haier-u")
						|| SSID.startsWith("haier") || SSID.startsWith("U-"));
	}

	public void onStop() {
		unregisterReceiver();
	}

	protected class ScanWifiRunner implements Runnable {

		@Override
		public void run() {
			Log.d("test", "ScanWifiRunner is running");
			// 扫描wifi列表
			List<ScanResult> wifiScanResult = getWifiList();

			// 分拣U-home设备
			ArrayList<ScanResult> results = splitConfigList(wifiScanResult);

			// 判断手机WiFi是否启用
			if (!isWiFiActive(context.getApplicationContext())) {
				Log.d("test", "isWiFiActive--------false");
				mHandler.obtainMessage(1,
						new ArrayList<ScanResult>()).sendToTarget();
			} else {
				Log.d("test", "results------" + (results == null ? 0 : results.size()));
				mHandler.obtainMessage(1,
						results).sendToTarget();
			}

		}
	}

}
