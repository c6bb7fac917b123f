// Stand-in for the Tencent Location SDK's TencentLocation (a fix from the vendor's location service on a phone): the fields the app reads.
package com.tencent.map.geolocation;

public interface TencentLocation {
    /** Error code of a good fix. */
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    String getAddress();

    String getCity();

    String getCityCode();

    String getDistrict();

    String getStreet();

    String getStreetNo();

    /** When the fix was made, in milliseconds. */
    long getTime();

    int getIndoorLocationType();
}
