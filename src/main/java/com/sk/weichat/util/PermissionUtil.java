package com.sk.weichat.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks and requests, with the result split into granted and denied lists.
 */
public class PermissionUtil {

    /** True when every given permission is granted. */
    public static boolean checkSelfPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The permissions not yet granted, or null when all are granted. */
    public static List<String> getDeniedPermissions(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.isEmpty() ? null : denied;
    }

    /** Asks for the permissions; the answer comes to the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * True when the permissions may still be asked for again, i.e. the system would show its
     * prompt for at least one of them; false when the user chose not to be asked again.
     */
    public static boolean deniedRequestPermissionsAgain(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits a permission result: the granted ones go to onPermissionsGranted (with whether all
     * were granted), the denied ones to onPermissionsDenied (with whether any was denied for
     * good). Empty lists are not reported.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, OnRequestPermissionsResultCallbacks callbacks) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean permanently = false;
            if (callbacks instanceof Activity) {
                for (String permission : denied) {
                    if (!deniedRequestPermissionsAgain((Activity) callbacks, permission)) {
                        permanently = true;
                        break;
                    }
                }
            }
            callbacks.onPermissionsDenied(requestCode, denied, permanently);
        }
    }

    /** Opens this app's page in the system settings. */
    public static void startApplicationDetailsSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** Receives the split result of a permission request. */
    public interface OnRequestPermissionsResultCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms, boolean isAllGranted);

        void onPermissionsDenied(int requestCode, List<String> perms, boolean hasPermanentlyDenied);
    }
}
