// Stand-in for the Tencent Map SDK (draws with a native engine on a phone): the map view (see MapViewBase; draws nothing).
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapViewBase {
    public TextureMapView(Context context) {
        super(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
