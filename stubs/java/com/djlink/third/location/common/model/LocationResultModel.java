// Stand-in for djlink's location result: one fix in degrees.
package com.djlink.third.location.common.model;

public class LocationResultModel {

    private final double latitude;
    private final double longitude;

    public LocationResultModel(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
