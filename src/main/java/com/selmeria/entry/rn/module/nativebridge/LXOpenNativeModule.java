/*
 * A React Native native module, exposed to script as "LXNativeModule", that places phone calls,
 * opens a map picker and returns the base service URL and a user-info map. The map picker is a
 * two-step round trip. gotoMapSelectVC stores section and index in fields and starts the picker
 * with request code 22. onActivityResult later reads the chosen address and coordinates and emits
 * them, with the stored values, as an "onAddressSelected" device event. The fields hold only the
 * latest request, so a second request made before the first returns overwrites the values the
 * first result will carry.
 */
package com.selmeria.entry.rn.module.nativebridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.selmeria.attendance.AttendanceEditMapActivity;
import com.selmeria.common.config.BaseConfig;
import com.selmeria.helper.ToastHelper;
import com.selmeria.map.MapHelper;
import com.imagepicker.ResponseHelper;
import com.sk.weichat.view.SelectFileDialog;

import java.io.File;
import java.util.List;

import javax.annotation.Nonnull;

public class LXOpenNativeModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    protected Callback callback;
    private static final String TAG = "LXOpenNativeModule";
    ReactApplicationContext reactContext;
    /**
     * Set by gotoMapSelectVC and sent back unchanged in the onAddressSelected event, so script can
     * match a result to its request; index is 1 until the first call sets it.
     */
    double section;
    int index = 1;
    private ResponseHelper responseHelper = new ResponseHelper();

    public LXOpenNativeModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        // This registration is what routes onActivityResult here; without it, the picker result
        // for request code 22 never reaches script.
        reactContext.addActivityEventListener(this);

    }


    @ReactMethod
    public void jumpLogin(String userId, final Callback callback) {
        try {
            Activity activity = getCurrentActivity();
        } catch (Exception e) {
            throw new JSApplicationIllegalArgumentException("不能打开Activity : " + e.getMessage());
        }
    }

    /**
     * ACTION_CALL dials at once instead of opening the dialer, so CALL_PHONE is checked first. If
     * it is missing, the user only gets a toast and the method returns without asking for the
     * permission. For example, phone "12345" becomes the data URI "tel:12345".
     */
    @ReactMethod
    public void call(String phone) {

        try {
            Activity activity = getCurrentActivity();
            Intent phoneIntent = new Intent("android.intent.action.CALL");
            phoneIntent.setData(Uri.parse("tel:" + phone));
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ToastHelper helper = new ToastHelper(activity);
                helper.showToast("无拨打电话权限");
                return;
            }
            activity.startActivity(phoneIntent);

        } catch (Exception e) {
            // Any failure is rethrown as JSApplicationIllegalArgumentException so it surfaces on
            // the script side.
            throw new JSApplicationIllegalArgumentException("不能打开Activity : " + e.getMessage());
        }
    }

    @ReactMethod
    public void gotoMapSelectVC(double section, int index) {
        // The values are stored before the picker starts, so they are kept even when no activity
        // is present and nothing opens.
        this.section = section;
        this.index = index;
        try {
            Activity activity = getCurrentActivity();
            if (activity != null) {
                activity.startActivityForResult(new Intent(activity, AttendanceEditMapActivity.class), 22);
            }
        } catch (Exception e) {
            throw new JSApplicationIllegalArgumentException("不能打开Activity : " + e.getMessage());
        }

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        // Must match the code used in gotoMapSelectVC; other request codes, such as 111 from
        // clickFile, are ignored here.
        if (requestCode == 22) {
            if (Activity.RESULT_OK == resultCode) {

                // The picker returns the address under the "address" extra and the coordinates as
                // a MapHelper.LatLng parcelable under "lat_lng".
                String address = data.getStringExtra("address");
                MapHelper.LatLng latLng = data.getParcelableExtra("lat_lng");
                // Concatenation turns the coordinates into strings, for example 31.23 becomes
                // "31.23". Script therefore gets latitude and longitude as strings, while section
                // stays a double and index an int.
                String latitude = latLng.latitude + "";
                String longitude = latLng.longitude + "";
                Log.i(TAG, "onActivityResult: stringExtra:" + address);
                WritableMap content = Arguments.createMap();
                // The same address is sent under three keys: inputAddress, detailAddress and
                // address.
                content.putString("inputAddress", address);
                content.putString("detailAddress", address);
                content.putString("address", address);
                content.putString("latitude", latitude);
                content.putString("longitude", longitude);
                content.putDouble("section", section);
                content.putInt("index", index);

                // This is a global device event, not a callback, so script must subscribe to
                // "onAddressSelected" before calling gotoMapSelectVC.
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onAddressSelected", content);
            }
        }
    }


    /**
     * Shows SelectFileDialog. Choosing the system picker launches ACTION_OPEN_DOCUMENT for any
     * MIME type with request code 111; a null or empty selection returns at once.
     */
    public void clickFile(final Activity activity) {
        SelectFileDialog selectFileDialog = new SelectFileDialog(activity, new SelectFileDialog.OptionFileListener() {
            @Override
            public void option(List<File> selections) {
                if (selections == null || selections.size() <= 0)
                    return;

                for (int i = 0; i < selections.size(); i++) {
                }
            }

            @Override
            public void intent() {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                activity.startActivityForResult(intent, 111);
            }
        });
        selectFileDialog.show();
    }

    @ReactMethod
    public void asyncServiceUrl(Callback callback) {
        // The first argument, true, is a success flag, and the base URL follows it.
        callback.invoke(true, BaseConfig.getBaseUrl());
    }

    /**
     * Returning true lets this module replace another module already registered under the same
     * name.
     */
    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    @Nonnull
    @Override
    public String getName() {
        return "LXNativeModule";
    }

    /**
     * As a blocking synchronous method, this returns the URL directly to script, unlike
     * asyncServiceUrl, which answers through a callback.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String serviceUrl() {
        return BaseConfig.getBaseUrl();
    }

    @ReactMethod
    public void asyncUserInfo(Callback callback) {
        callback.invoke(true, this.userInfo());
    }

    /**
     * Builds a new map holding only the fixed string "UUID" under the key "UUID"; asyncUserInfo
     * passes it to its callback with the flag true.
     */
    @ReactMethod
    public WritableMap userInfo() {
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        writableNativeMap.putString("UUID", "UUID");
        return writableNativeMap;
    }

    @ReactMethod
    public void selectFiles(String userMobile, Callback callback) {


    }

    @ReactMethod
    public void showFiles(String userMobile, Callback callback) {

    }

    @Override
    public void onNewIntent(Intent intent) {
    }

}
