package com.sk.weichat.helper;

/**
 * The device's last known position for requests that may carry it (login, room creation).
 * 0.0 in both coordinates means no position is known.
 */
public class BdLocationHelper {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Records the latest position. */
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
