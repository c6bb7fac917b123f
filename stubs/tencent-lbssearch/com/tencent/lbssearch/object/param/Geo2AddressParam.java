// Stand-in for the Tencent LBS search SDK (asks the vendor web service on a phone): what a reverse geocoding asks.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Geo2AddressParam {
    private LatLng location;
    private boolean poi;

    public Geo2AddressParam(LatLng location) {
        this.location = location;
    }

    public Geo2AddressParam location(LatLng location) {
        this.location = location;
        return this;
    }

    /** Whether places around the position are wanted. */
    public Geo2AddressParam getPoi(boolean poi) {
        this.poi = poi;
        return this;
    }

    public LatLng getLocation() {
        return location;
    }

    public boolean isPoi() {
        return poi;
    }
}
