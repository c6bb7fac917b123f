// Stand-in for the Tencent Location SDK's TencentLocationManager (asks the vendor's location service on a phone): each request reports once the position a run sets in the system property "stub.location" ("lat,lng[,address]"), and nothing when none is set.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TencentLocationManager {
    private static boolean userAgreePrivacy;
    private static TencentLocationManager instance;

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) instance = new TencentLocationManager();
        return instance;
    }

    /** Records the user's consent to the SDK's privacy terms. */
    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    /** Reports the set position once on the given looper; returns 0 (request accepted). */
    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        report(listener, looper);
        return 0;
    }

    /** As a single request: the set position is reported once; returns 0 (request accepted). */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        report(listener, looper);
        return 0;
    }

    private static void report(final TencentLocationListener listener, Looper looper) {
        final TencentLocation location = readStubLocation();
        if (location == null || listener == null) return;
        new Handler(looper != null ? looper : Looper.getMainLooper())
                .post(() -> listener.onLocationChanged(location, TencentLocation.ERROR_OK, "OK"));
    }

    /** The position in "stub.location" ("lat,lng[,address]"), or null when unset or unreadable. */
    private static TencentLocation readStubLocation() {
        String value = System.getProperty("stub.location");
        if (value == null || value.trim().isEmpty()) return null;
        String[] parts = value.split(",", 3);
        if (parts.length < 2) return null;
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            String address = parts.length > 2 ? parts[2].trim() : null;
            return new Fix(lat, lng, address, System.currentTimeMillis());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A fix at the set position; the address is kept whole as the street. */
    private static final class Fix implements TencentLocation {
        private final double latitude, longitude;
        private final String address;
        private final long time;

        Fix(double latitude, double longitude, String address, long time) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address;
            this.time = time;
        }

        public double getLatitude() { return latitude; }
        public double getLongitude() { return longitude; }
        public String getAddress() { return address; }
        public String getCity() { return null; }
        public String getCityCode() { return null; }
        public String getDistrict() { return null; }
        public String getStreet() { return address; }
        public String getStreetNo() { return null; }
        public long getTime() { return time; }
        public int getIndoorLocationType() { return -1; }

        @Override
        public String toString() {
            return "TencentLocation{latitude=" + latitude + ", longitude=" + longitude + ", address=" + address + "}";
        }
    }
}
