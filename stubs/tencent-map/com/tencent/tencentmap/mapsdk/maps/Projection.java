// Stand-in for the Tencent Map SDK (draws with a native engine on a phone): converts positions to pixels of the map view with the Web Mercator projection (256-pixel world at zoom 0), centred on the camera target.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class Projection {
    private final TencentMap map;

    Projection(TencentMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng p) {
        CameraPosition c = map.getCameraPosition();
        double world = 256.0 * Math.pow(2, c.zoom);
        double x = ((p.longitude - c.target.longitude) / 360.0) * world;
        double y = (mercatorY(p.latitude) - mercatorY(c.target.latitude)) * world;
        return new Point((int) Math.round(map.getMapWidth() / 2.0 + x), (int) Math.round(map.getMapHeight() / 2.0 + y));
    }

    /** 0 at the north edge to 1 at the south edge. */
    static double mercatorY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
