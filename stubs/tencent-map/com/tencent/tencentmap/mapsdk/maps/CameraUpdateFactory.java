// Stand-in for the Tencent Map SDK (draws with a native engine on a phone): makes camera changes. Fitting bounds computes the zoom with the Web Mercator projection used by Projection.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(target, clamp(zoom), c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(c.target, clamp(zoom), c.tilt, c.bearing);
            }
        };
    }

    /**
     * Centres the bounds and zooms so they fill the view less the paddings; the zoom stays when
     * that area has no size or the bounds are a single point.
     */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int paddingLeft, final int paddingRight,
                                                   final int paddingTop, final int paddingBottom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                int aw = w - paddingLeft - paddingRight, ah = h - paddingTop - paddingBottom;
                float zoom = c.zoom;
                double dx = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
                double dy = Math.abs(Projection.mercatorY(bounds.northeast.latitude) - Projection.mercatorY(bounds.southwest.latitude));
                if (aw > 0 && ah > 0 && (dx > 0 || dy > 0)) {
                    double zx = dx > 0 ? Math.log(aw / (256.0 * dx)) / Math.log(2) : MAX_ZOOM;
                    double zy = dy > 0 ? Math.log(ah / (256.0 * dy)) / Math.log(2) : MAX_ZOOM;
                    zoom = clamp((float) Math.min(zx, zy));
                }
                return new CameraPosition(bounds.getCenter(), zoom, c.tilt, c.bearing);
            }
        };
    }

    static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
