// Stand-in for djlink's location event, posted sticky on EventBus when a location request ends.
package com.djlink.third.location.common.event;

import com.djlink.third.location.common.model.LocationResultModel;

public class LocationResultEvent {

    private final boolean success;
    private final LocationResultModel locationResult;

    public LocationResultEvent(boolean success, LocationResultModel locationResult) {
        this.success = success;
        this.locationResult = locationResult;
    }

    public boolean isSuccess() {
        return success;
    }

    public LocationResultModel getLocationResult() {
        return locationResult;
    }
}
