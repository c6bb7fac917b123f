// Stand-in for the Baidu Map SDK: makes camera changes. Fitting bounds computes the zoom with the Web Mercator projection used by Projection.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;

    private MapStatusUpdateFactory() {
    }

    /** Takes the values the status sets; the others stay. */
    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus c, int w, int h) {
                return new MapStatus(status.target != null ? status.target : c.target,
                        Float.isNaN(status.zoom) ? c.zoom : clamp(status.zoom),
                        Float.isNaN(status.rotate) ? c.rotate : status.rotate,
                        Float.isNaN(status.overlook) ? c.overlook : status.overlook, null);
            }
        };
    }

    public static MapStatusUpdate newLatLng(final LatLng target) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus c, int w, int h) {
                return new MapStatus(target, c.zoom, c.rotate, c.overlook, null);
            }
        };
    }

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus c, int w, int h) {
                return new MapStatus(c.target, clamp(zoom), c.rotate, c.overlook, null);
            }
        };
    }

    /** Centres the bounds and zooms so they fill the map view. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus c, int w, int h) {
                return fit(c, bounds, w, h);
            }
        };
    }

    /** Centres the bounds and zooms so they fill width x height pixels. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus c, int w, int h) {
                return fit(c, bounds, width, height);
            }
        };
    }

    /** Keeps the zoom when the area has no size or the bounds are a single point. */
    private static MapStatus fit(MapStatus c, LatLngBounds b, int w, int h) {
        float zoom = c.zoom;
        double dx = (b.northeast.longitude - b.southwest.longitude) / 360.0;
        double dy = Math.abs(Projection.mercatorY(b.northeast.latitude) - Projection.mercatorY(b.southwest.latitude));
        if (w > 0 && h > 0 && (dx > 0 || dy > 0)) {
            double zx = dx > 0 ? log2(w / (256.0 * dx)) : MAX_ZOOM;
            double zy = dy > 0 ? log2(h / (256.0 * dy)) : MAX_ZOOM;
            zoom = clamp((float) Math.min(zx, zy));
        }
        return new MapStatus(b.getCenter(), zoom, c.rotate, c.overlook, null);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
