/*
 * Sends a phone number to the server's phone-check endpoint and shows the outcome in a Toast: the
 * server's message on success, or the error text on failure.
 */
package com.selmeria.entry.common.utils;

import android.app.Activity;
import android.widget.Toast;

import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.LogX;

import java.util.HashMap;
import java.util.Map;

//手机号校验工具类
public class PhoneUtil {

    public static void chackPhone(Activity activity,String phoneId){
        Map<String, Object> params = new HashMap<>();
        params.put("phoneId", phoneId);
        // The check result is only shown to the user; nothing is returned, so the caller cannot
        // branch on it.
        HttpManager.doGet("ideal-new-user/api/public/user/phone/check", params, new RxCallback(activity, true) {

            @Override
            public void onSuccess(RxResult rxResult) {
                LogX.e("getLoginInfo---成功");
                Toast.makeText(activity, rxResult.message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String errorMessage) {
                LogX.e("orgSelectChoose---失败");
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
