// Stand-in for the Baidu Map SDK: the map view (see MapViewBase; draws nothing).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

public final class MapView extends MapViewBase {
    public MapView(Context context) {
        super(context, null, null);
    }

    public MapView(Context context, BaiduMapOptions options) {
        super(context, null, options);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs, null);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, null);
    }
}
