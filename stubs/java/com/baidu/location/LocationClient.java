// Stand-in for Baidu's LocationClient: start() answers the listeners from Android's LocationManager last known fix.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationClient {

	private final LocationManager mLocationManager;
	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();

	public LocationClient(Context context) {
		mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		mListeners.add(listener);
	}

	/**
	 * Hands the newest last known fix of any provider to every listener; with no fix, or when
	 * location access is denied, no listener is called.
	 */
	public void start() {
		Location best = null;
		try {
			for (String provider : mLocationManager.getAllProviders()) {
				Location fix = mLocationManager.getLastKnownLocation(provider);
				if (fix != null && (best == null || fix.getTime() > best.getTime())) {
					best = fix;
				}
			}
		} catch (SecurityException e) {
			return;
		}
		if (best == null) {
			return;
		}
		BDLocation location = new BDLocation(best.getLatitude(), best.getLongitude());
		for (BDLocationListener listener : mListeners) {
			listener.onReceiveLocation(location);
		}
	}

	/** A last known fix is read once per start(): there is nothing running to stop. */
	public void stop() {
	}
}
