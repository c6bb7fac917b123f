/*
 * Holds three shared map marker icons as static fields, created from drawables by init and
 * recycled by clear.
 */
package com.selmeria.attendance.track.util;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.selmeria.attendance.R;

public class BitmapUtil {
    public static BitmapDescriptor bmArrowPoint;
    public static BitmapDescriptor bmStart;
    public static BitmapDescriptor bmEnd;

    /**
     * Must run before the fields are read, since they are null until then and again after clear.
     */
    public static void init(){
        bmArrowPoint = BitmapDescriptorFactory.fromResource(R.drawable.icon_point);
        bmStart = BitmapDescriptorFactory.fromResource(R.drawable.icon_start_trace);
        bmEnd = BitmapDescriptorFactory.fromResource(R.drawable.icon_end_trace);
    }

    /**
     * Each icon is set to null after recycling, so calling clear twice does nothing the second
     * time.
     */
    public static void clear(){
        if (bmArrowPoint != null) {
            bmArrowPoint.recycle();
            bmArrowPoint = null;
        }
        if (bmStart != null) {
            bmStart.recycle();
            bmStart = null;
        }
        if (bmEnd != null) {
            bmEnd.recycle();
            bmEnd = null;
        }
    }
}
