/*
 * Reads Wi-Fi state through system services. ConnectivityManager reports whether Wi-Fi is
 * connected. WifiManager, always taken from the application context, gives the current SSID and
 * scan results.
 */
package com.galdarix.uhome.gaswaterheater.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public class WiFiUtils {

    private static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager, info stays null and the method reports false.
        NetworkInfo info = cm != null ? cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
        return info != null && info.isConnected();
    }

    /** SSID of the connected Wi-Fi without the quotes Android adds, or "" when there is none. */
    public static String getCurrentSSID(Context context) {
        WifiInfo info = getWifiManager(context).getConnectionInfo();
        String ssid = info != null ? info.getSSID() : null;
        // The placeholder text Android reports for an unavailable SSID is treated the same as no
        // SSID.
        if (ssid == null || "<unknown ssid>".equals(ssid)) {
            return "";
        }
        // The quoted form "\"Home\"" becomes "Home"; the length check keeps a lone quote
        // character, which both starts and ends with a quote, from reaching substring(1, 0), which
        // would throw.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** Results of the last scan; also asks for a new scan. */
    public static List<ScanResult> getWifiScanResult(Context context) {
        WifiManager wifiManager = getWifiManager(context);
        // startScan only requests a scan, so getScanResults returns what an earlier scan found,
        // and fresh results appear on a later call.
        wifiManager.startScan();
        return wifiManager.getScanResults();
    }
}
