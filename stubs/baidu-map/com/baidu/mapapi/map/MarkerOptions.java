// Stand-in for the Baidu Map SDK: the description of a marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private int zIndex;
    private boolean draggable;
    private boolean flat;
    private float anchorX = 0.5f, anchorY = 1f;
    private float rotate;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public MarkerOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    @Override
    Overlay createOverlay() {
        // Unlike the SDK, which refuses a marker given no icon, this stub makes the marker with a
        // null icon and checks only the position.
        if (position == null) throw new IllegalArgumentException("when you add marker, you must set the position");
        Marker m = new Marker();
        m.position = position;
        m.icon = icon;
        m.title = title;
        m.zIndex = zIndex;
        m.draggable = draggable;
        m.flat = flat;
        m.anchorX = anchorX;
        m.anchorY = anchorY;
        m.rotate = rotate;
        return m;
    }
}
