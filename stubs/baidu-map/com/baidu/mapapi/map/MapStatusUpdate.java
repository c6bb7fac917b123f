// Stand-in for the Baidu Map SDK: a camera change, applied by BaiduMap.setMapStatus / animateMapStatus.
package com.baidu.mapapi.map;

public abstract class MapStatusUpdate {
    MapStatusUpdate() {
    }

    /** The status after this change, from the current one and the view's size in pixels. */
    abstract MapStatus apply(MapStatus current, int width, int height);
}
