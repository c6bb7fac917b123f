// Stand-in for the Baidu Map SDK: the picture of a marker (a resource, a view or a bitmap), kept as given.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {
    final int resourceId;
    View view;
    Bitmap bitmap;

    BitmapDescriptor(int resourceId, View view, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.view = view;
        this.bitmap = bitmap;
    }

    /** Drops the picture. */
    public void recycle() {
        view = null;
        bitmap = null;
    }
}
