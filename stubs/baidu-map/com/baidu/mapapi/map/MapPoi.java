// Stand-in for the Baidu Map SDK: a point of interest tapped on the map (the stand-in never reports taps).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {
    String name;
    LatLng position;

    MapPoi() {
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
