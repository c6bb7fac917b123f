// Stand-in for the Baidu Map SDK: makes marker pictures.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

/**
 * No picture is decoded or drawn; each descriptor keeps only its source.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null, null);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(0, view, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(0, null, bitmap);
    }
}
