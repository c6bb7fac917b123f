// Stand-in for the Baidu Map SDK: geocoding (asks the vendor's service on a phone). A reverse geocoding answers, on the main thread, with the address a run sets as the third field of the system property "stub.location" ("lat,lng,address") as the one place at the asked position (the address detail holds it as the street); with no address set it answers RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;

public class GeoCoder {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Answers as described above; false when no position is given. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) return false;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        String address = stubAddress();
        if (address == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.address = address;
            PoiInfo poi = new PoiInfo();
            poi.name = address;
            poi.address = address;
            poi.location = option.location;
            result.poiList = new ArrayList<>(Collections.singletonList(poi));
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = "";
            detail.city = "";
            detail.district = "";
            detail.street = address;
            detail.streetNumber = "";
            result.addressDetail = detail;
        }
        final OnGetGeoCoderResultListener l = listener;
        if (l != null) mainHandler.post(() -> l.onGetReverseGeoCodeResult(result));
        return true;
    }

    public void destroy() {
        listener = null;
    }

    /** The address field of "stub.location", or null. */
    private static String stubAddress() {
        String value = System.getProperty("stub.location");
        if (value == null) return null;
        String[] parts = value.split(",", 3);
        if (parts.length < 3 || parts[2].trim().isEmpty()) return null;
        return parts[2].trim();
    }
}
