// Stand-in for the Baidu Map SDK: the description of an overlay before it is added to a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    OverlayOptions() {
    }

    /** The overlay this description makes. */
    abstract Overlay createOverlay();
}
