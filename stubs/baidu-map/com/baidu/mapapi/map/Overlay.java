// Stand-in for the Baidu Map SDK: something drawn on a map (kept in the map's list; nothing is drawn).
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {
    BaiduMap map;
    int zIndex;
    boolean visible = true;
    Bundle extraInfo;

    Overlay() {
    }

    /** Takes the overlay off its map. */
    public void remove() {
        if (map != null) map.removeOverlay(this);
        map = null;
    }

    public boolean isRemoved() {
        return map == null;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
