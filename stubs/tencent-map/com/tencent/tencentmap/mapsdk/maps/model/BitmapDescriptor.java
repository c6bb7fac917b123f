// Stand-in for the Tencent Map SDK (draws with a native engine on a phone): the picture of a marker (a bitmap, a resource or a view), turned into a bitmap when asked.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;
    private final View view;

    BitmapDescriptor(Bitmap bitmap, int resourceId, View view) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.view = view;
    }

    /** The picture as a bitmap; a view is measured, laid out and drawn into one. */
    public Bitmap getBitmap(Context context) {
        if (bitmap != null) return bitmap;
        if (view != null) {
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(spec, spec);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }
            Bitmap b = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(b));
            return b;
        }
        if (resourceId != 0 && context != null) return BitmapFactory.decodeResource(context.getResources(), resourceId);
        return null;
    }
}
