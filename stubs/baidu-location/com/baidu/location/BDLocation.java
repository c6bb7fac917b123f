// Stand-in for the Baidu Location SDK's BDLocation (a fix from the vendor's location service on a phone): a plain value holding the position a run set.
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {
    /** Location type of a satellite fix. */
    public static final int TypeGpsLocation = 61;

    private final double latitude;
    private final double longitude;
    private final String address;
    private final String time;

    BDLocation(double latitude, double longitude, String address, long timeMillis) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timeMillis));
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Every fix here counts as a satellite fix. */
    public int getLocType() {
        return TypeGpsLocation;
    }

    public String getLocTypeDescription() {
        return "GPS location successful";
    }

    /** The set position is never taken for a mock one. */
    public int getMockGpsProbability() {
        return 0;
    }

    /** The address given with the position, or null. */
    public String getAddrStr() {
        return address;
    }

    /** The address is kept whole as the street; city, district and number are not known. */
    public String getStreet() {
        return address;
    }

    public String getCity() {
        return null;
    }

    public String getCityCode() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreetNumber() {
        return null;
    }

    /** When the fix was made, as "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "BDLocation{latitude=" + latitude + ", longitude=" + longitude + ", locType=" + getLocType()
                + ", addr=" + address + ", time=" + time + "}";
    }
}
