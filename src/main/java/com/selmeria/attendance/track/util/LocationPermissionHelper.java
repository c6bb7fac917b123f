/*
 * Checks that GPS is on and that fine location is granted, reporting the result through a
 * LocationPermission callback. onSuccess fires only when both conditions hold; otherwise the
 * helper opens the location settings or requests permissions and calls onFailed at once.
 */
package com.selmeria.attendance.track.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selmeria.common.utils.LogUtils;

@SuppressWarnings("all")
public class LocationPermissionHelper {
    /**
     * Request codes that tag the results coming back to the calling activity, one from the
     * settings screen and one from the permission request.
     */
    public static final int LOCATION_SOUCE_SETTING = 1315;
    public static final int LOCATION_CODE = 0x01;

    public static void checkPermission(Activity context, LocationPermission jOnPermission) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPS = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isGPS) {
            //检查是否有定位权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //没有权限，返回失败通知并请求权限
                LogUtils.e("LocationPermissionHelper", "没有定位权限");
                //权限请求
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
                // onFailed fires right after the request is sent; the user's answer arrives later
                // in the activity's onRequestPermissionsResult and not through this callback.
                jOnPermission.onFailed();
            }else {
                //有权限，回调成功的通知
                jOnPermission.onSuccess();
            }
        }else {
            LogUtils.e("LocationPermissionHelper", "系统检测到未开启GPS定位服务");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // The settings screen returns through onActivityResult with LOCATION_SOUCE_SETTING,
            // and the caller has to check again at that point.
            context.startActivityForResult(intent, LOCATION_SOUCE_SETTING);
            jOnPermission.onFailed();

        }
    }

    public interface LocationPermission {
        void onSuccess();
        void onFailed();
    }

}
