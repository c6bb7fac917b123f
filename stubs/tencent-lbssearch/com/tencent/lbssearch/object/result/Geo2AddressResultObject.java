// Stand-in for the Tencent LBS search SDK (asks the vendor web service on a phone): the answer to a reverse geocoding, with the vendor's field names.
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class Geo2AddressResultObject {
    public int status;
    public String message;
    public ReverseAddressResult result;

    public static class ReverseAddressResult {
        public String address;
        public AddressComponent address_component;
        public AdInfo ad_info;
        public List<Poi> pois;
    }

    public static class AdInfo {
        public String adcode;
        public String province;
        public String city;
        public String district;
        public LatLng latLng;
    }
}
