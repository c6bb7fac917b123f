// Stand-in for the Baidu Trace (Yingyan) SDK: a real-time location of the entity.
package com.baidu.trace.model;

public class TraceLocation {
    private final double latitude;
    private final double longitude;
    private final CoordType coordType;

    public TraceLocation(double latitude, double longitude, CoordType coordType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordType = coordType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public CoordType getCoordType() {
        return coordType;
    }
}
