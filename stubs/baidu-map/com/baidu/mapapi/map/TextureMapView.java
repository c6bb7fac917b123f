// Stand-in for the Baidu Map SDK: the map view drawn on a texture on a phone (see MapViewBase; draws nothing).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

public final class TextureMapView extends MapViewBase {
    public TextureMapView(Context context) {
        super(context, null, null);
    }

    public TextureMapView(Context context, BaiduMapOptions options) {
        super(context, null, options);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs, null);
    }
}
