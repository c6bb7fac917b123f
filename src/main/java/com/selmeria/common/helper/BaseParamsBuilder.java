/*
 * Builds the JSON "header" object for a request. It fills in app version, platform, device id,
 * transaction id, the token, org and user ids from the User singleton, and a system code.
 * Subclasses provide the Context used for the package lookup. The version name is read once and
 * cached in a static field that all subclasses share.
 */
package com.selmeria.common.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.selmeria.base.BaseApplication;
import com.selmeria.common.entity.User;
import com.selmeria.common.utils.DeviceIDHelper;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *  Request parameters builder.
 */

public abstract class BaseParamsBuilder {

    private static final String TAG = BaseParamsBuilder.class.getSimpleName();
    private static final String appType = "Android";
    private static String appVersion;
    private static String imei;

    public static final String CODE = "code";
    public static final String DESC = "desc";
    public static final String BODY = "body";
    public static final String HEADER = "header";

    public static final int CODE_SUCCESS = 200;

    protected abstract Context getContext();

    protected abstract String getUserId();

    /**
     * Defaults the system code to "gwy"; use the two-argument overload for another system.
     */
    protected JSONObject builderHeader(String tranId) throws JSONException {
        return builderHeader(tranId, "gwy");
    }

    protected JSONObject builderHeader(String tranId, String sysCode) throws JSONException {
        JSONObject headerObj = new JSONObject();
        headerObj.put("appVersion", getVersionName());
        headerObj.put("appType", appType);
        // The device id comes from DeviceIDHelper with the application instance, not from this
        // class's imei cache.
        headerObj.put("imei",
                DeviceIDHelper.buildID(BaseApplication.getInstance()).getUUID("BaseParamsBuilder->builderHeader()"));
        headerObj.put("tranId", tranId);
        headerObj.put("token", User.getInstance().token);
        // "id" carries the org id, while the user id goes under "userId"; both come from User
        // rather than from getUserId().
        headerObj.put("id", User.getInstance().orgId);
        headerObj.put("userId", User.getInstance().id);
        headerObj.put("sysCode", sysCode);
        return headerObj;
    }


    /**
     * Result is cached in a static field. A failed lookup falls back to "1.0.0" and caches that
     * too, so it is not retried. An empty versionName is not treated as cached, so it is looked up
     * again on every call.
     */
    private String getVersionName() {
        if (!TextUtils.isEmpty(appVersion)) {
            return appVersion;
        }

        try {
            PackageInfo packageInfo =
                    getContext().getPackageManager().getPackageInfo(getContext().getPackageName(),
                            0);
            appVersion = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            appVersion = "1.0.0";
        }
        return appVersion;
    }

    private String getImei() {

        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        imei = getImeiStr();
        return imei;
    }

    private String getImeiStr() {
        return "";
    }
}
