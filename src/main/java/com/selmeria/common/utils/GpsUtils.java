package com.selmeria.common.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * GPS state.
 */
public class GpsUtils {

    /** True when GPS or network location is switched on. */
    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
