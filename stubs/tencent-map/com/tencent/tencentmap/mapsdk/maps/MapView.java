// Stand-in for the Tencent Map SDK (draws with a native engine on a phone): the map view (see MapViewBase; draws nothing).
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;

public class MapView extends MapViewBase {
    public MapView(Context context) {
        super(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
