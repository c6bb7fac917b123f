// Stand-in for the Tencent LBS search SDK (asks the vendor web service on a phone): a place near the asked position.
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Poi {
    public String id;
    public String title;
    public String address;
    public String category;
    public LatLng latLng;
}
