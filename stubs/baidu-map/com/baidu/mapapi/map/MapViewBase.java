// Stand-in for the Baidu Map SDK: the common part of MapView and TextureMapView, a plain FrameLayout that draws nothing and holds three empty children like the SDK's view (map surface, logo, zoom controls).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class MapViewBase extends FrameLayout {
    private final BaiduMap map;
    private final View zoomControls;

    MapViewBase(Context context, AttributeSet attrs, BaiduMapOptions options) {
        super(context, attrs);
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new View(context), new LayoutParams(0, 0));
        zoomControls = new LinearLayout(context);
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (options != null && !options.zoomControlsEnabled) zoomControls.setVisibility(GONE);
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Clears the map. */
    public void onDestroy() {
        map.clear();
    }
}
