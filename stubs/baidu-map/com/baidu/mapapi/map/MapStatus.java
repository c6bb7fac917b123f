// Stand-in for the Baidu Map SDK: where the camera of a map looks.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    /** Centre of the map. */
    public final LatLng target;
    /** Zoom level, 4 to 21. */
    public final float zoom;
    public final float rotate;
    public final float overlook;
    /** The map view's window in pixels. */
    public final WinRound winRound;

    MapStatus(LatLng target, float zoom, float rotate, float overlook, WinRound winRound) {
        this.target = target;
        this.zoom = zoom;
        this.rotate = rotate;
        this.overlook = overlook;
        this.winRound = winRound;
    }

    @Override
    public String toString() {
        return "MapStatus{target=" + target + ", zoom=" + zoom + "}";
    }

    /** Values not set keep the map's current ones when the status is applied. */
    public static final class Builder {
        LatLng target;
        float zoom = Float.NaN;
        float rotate = Float.NaN;
        float overlook = Float.NaN;

        public Builder() {
        }

        public Builder(MapStatus status) {
            target = status.target;
            zoom = status.zoom;
            rotate = status.rotate;
            overlook = status.overlook;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, rotate, overlook, null);
        }
    }
}
