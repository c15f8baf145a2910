package ellatia.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's Wi-Fi: the network it is connected to, and the access points of the last scan.
 */
public class WifiAdmin {
	private static WifiAdmin sInstance;
	private final WifiManager mWifiManager;

	private WifiAdmin(Context context) {
		mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public static synchronized WifiAdmin getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new WifiAdmin(context);
		}
		return sInstance;
	}

	public WifiInfo getCurrentWifiInfo() {
		return mWifiManager.getConnectionInfo();
	}

	public void startScan() {
		mWifiManager.startScan();
	}

	/** A new list that the caller may change; empty when nothing was scanned. */
	public List<ScanResult> getWifiList() {
		List<ScanResult> results = mWifiManager.getScanResults();
		return results == null ? new ArrayList<ScanResult>() : new ArrayList<ScanResult>(results);
	}
}
