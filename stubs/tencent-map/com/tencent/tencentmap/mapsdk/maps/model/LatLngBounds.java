// Stand-in for the Tencent Map SDK (draws with a native engine on a phone): the smallest box holding the included positions.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class LatLngBounds {
    public final LatLng northeast;
    public final LatLng southwest;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getCenter() {
        return new LatLng((northeast.latitude + southwest.latitude) / 2, (northeast.longitude + southwest.longitude) / 2);
    }

    public static final class Builder {
        private double north = Double.NaN, south, east, west;

        public Builder include(LatLng p) {
            if (p == null) return this;
            if (Double.isNaN(north)) {
                north = south = p.latitude;
                east = west = p.longitude;
            } else {
                north = Math.max(north, p.latitude);
                south = Math.min(south, p.latitude);
                east = Math.max(east, p.longitude);
                west = Math.min(west, p.longitude);
            }
            return this;
        }

        /** With nothing included the box is the single point 0,0. */
        public LatLngBounds build() {
            if (Double.isNaN(north)) return new LatLngBounds(new LatLng(0, 0), new LatLng(0, 0));
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
