// Stand-in for the Tencent LBS search SDK (asks the vendor web service on a phone): reverse geocoding answers on the main thread with the address a run sets as the third field of the system property "stub.location" ("lat,lng,address"), as the one place at the asked position (the address component holds it as the street; city and the other parts are empty); with no address set it fails with status 404.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.AddressComponent;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.Poi;

import java.util.ArrayList;
import java.util.List;

public class TencentSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    /** Answers as described above. */
    public void geo2address(Geo2AddressParam param, final HttpResponseListener<Geo2AddressResultObject> listener) {
        if (listener == null) return;
        final String address = stubAddress();
        if (address == null || param == null || param.getLocation() == null) {
            mainHandler.post(() -> listener.onFailure(404, "no address for this position",
                    new IllegalStateException("stub.location has no address")));
            return;
        }
        final Geo2AddressResultObject answer = new Geo2AddressResultObject();
        answer.status = 0;
        answer.message = "query ok";
        Geo2AddressResultObject.ReverseAddressResult r = new Geo2AddressResultObject.ReverseAddressResult();
        r.address = address;
        AddressComponent component = new AddressComponent();
        component.nation = "";
        component.province = "";
        component.city = "";
        component.district = "";
        component.street = address;
        component.street_number = "";
        r.address_component = component;
        Geo2AddressResultObject.AdInfo adInfo = new Geo2AddressResultObject.AdInfo();
        adInfo.adcode = "";
        adInfo.province = "";
        adInfo.city = "";
        adInfo.district = "";
        adInfo.latLng = param.getLocation();
        r.ad_info = adInfo;
        List<Poi> pois = new ArrayList<>();
        if (param.isPoi()) {
            Poi poi = new Poi();
            poi.id = "0";
            poi.title = address;
            poi.address = address;
            poi.category = "";
            poi.latLng = param.getLocation();
            pois.add(poi);
        }
        r.pois = pois;
        answer.result = r;
        mainHandler.post(() -> listener.onSuccess(0, answer));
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
