// Stand-in for djlink's location provider: answers from Android's LocationManager last known fix.
package com.djlink.third.location.provider;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.djlink.third.location.common.event.LocationResultEvent;
import com.djlink.third.location.common.model.LocationOptionModel;
import com.djlink.third.location.common.model.LocationResultModel;

import de.greenrobot.event.EventBus;

public class LocationHandler {

    private static final LocationHandler INSTANCE = new LocationHandler();

    private LocationManager mLocationManager;

    private LocationHandler() {
    }

    public static LocationHandler getInstance() {
        return INSTANCE;
    }

    /** The default options are the only ones the callers use, so nothing of the option is kept. */
    public void init(Context context, LocationOptionModel option) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Posts a sticky LocationResultEvent with the newest last known fix of any provider, or a
     * failed event when there is none or location access is denied.
     */
    public void startLocation(Context context) {
        if (mLocationManager == null) {
            init(context, new LocationOptionModel());
        }
        Location best = null;
        try {
            for (String provider : mLocationManager.getAllProviders()) {
                Location fix = mLocationManager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            best = null;
        }
        LocationResultModel result = best == null ? null : new LocationResultModel(best.getLatitude(), best.getLongitude());
        EventBus.getDefault().postSticky(new LocationResultEvent(result != null, result));
    }
}
