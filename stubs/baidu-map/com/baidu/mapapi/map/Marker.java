// Stand-in for the Baidu Map SDK: a marker on a map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    String title;
    float rotate;
    boolean flat;
    boolean draggable;
    float anchorX = 0.5f, anchorY = 1f;

    Marker() {
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public boolean isDraggable() {
        return draggable;
    }

    /** Puts the marker above all other overlays of its map. */
    public void setToTop() {
        if (map != null) map.toTop(this);
    }
}
