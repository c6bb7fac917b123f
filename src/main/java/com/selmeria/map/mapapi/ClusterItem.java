package com.selmeria.map.mapapi;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * A point that can be shown on a Baidu map: where it lies and the icon it is drawn with.
 */
public interface ClusterItem {

    /** Where the point lies. */
    LatLng getPosition();

    /** The icon the point is drawn with. */
    BitmapDescriptor getBitmapDescriptor();
}
