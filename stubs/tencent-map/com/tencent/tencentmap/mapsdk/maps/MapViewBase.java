// Stand-in for the Tencent Map SDK (draws with a native engine on a phone): the common part of MapView and TextureMapView, a plain FrameLayout that draws nothing.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class MapViewBase extends FrameLayout {
    private final TencentMap map;

    MapViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new TencentMap(this);
    }

    public TencentMap getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /** Clears the map. */
    public void onDestroy() {
        map.clearAllOverlays();
    }
}
