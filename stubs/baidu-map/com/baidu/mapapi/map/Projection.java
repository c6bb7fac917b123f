// Stand-in for the Baidu Map SDK: converts positions to pixels of the map view with the Web Mercator projection (256-pixel world at zoom 0), centred on the map's target.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng p) {
        MapStatus s = map.getMapStatus();
        double world = 256.0 * Math.pow(2, s.zoom);
        double x = (mercatorX(p.longitude) - mercatorX(s.target.longitude)) * world;
        double y = (mercatorY(p.latitude) - mercatorY(s.target.latitude)) * world;
        return new Point((int) Math.round(map.width() / 2.0 + x), (int) Math.round(map.height() / 2.0 + y));
    }

    /** 0 at 180 W to 1 at 180 E. */
    static double mercatorX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    /** 0 at the north edge to 1 at the south edge. */
    static double mercatorY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
