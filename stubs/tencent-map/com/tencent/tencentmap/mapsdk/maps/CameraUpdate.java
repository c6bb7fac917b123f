// Stand-in for the Tencent Map SDK (draws with a native engine on a phone): a camera change, applied by TencentMap.moveCamera / animateCamera.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    /** The camera after this change, from the current one and the view's size in pixels. */
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
