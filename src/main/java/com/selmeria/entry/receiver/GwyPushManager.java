/*
 * Chooses and starts one push channel for the running device. selectPush checks the ROM: an EMUI
 * ROM connects through HuaweiClient, a MIUI ROM registers with Xiaomi push only when running in
 * the app's main process, and every other ROM starts JPush in debug mode and hands the alias step
 * to a new JPushManager. isSupportPushOppo only reports whether OPPO push is supported, and
 * selectPush does not consult it.
 */
package com.selmeria.entry.receiver;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.coloros.mcssdk.PushManager;
import com.selmeria.common.utils.DeviceInfoUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class GwyPushManager {
    static String TAG = "PushInit";

    //小米官方
    public static final String APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String APP_KEY = "YOUR_XIAOMI_APP_KEY";

    /**
     * OPPO机型是否支持 PUSH
     * */
    public static boolean  isSupportPushOppo(Context context){
        return PushManager.isSupportPush(context);
    }

    /**
     * 小米
     * */
    public static void initPushXiaomi(Activity context, String appId, String appKey) {
        //判断当前是否运行在主进程
        if (shouldInit(context)) {
            MiPushClient.registerPush(context, appId, appKey);
        }
    }

    /**
     * Returns true only when a running-process entry matches both this process's pid and a process
     * name equal to the package name, which is the main process's name. A secondary process such
     * as "pkg:remote" fails the name test, so Xiaomi registration is skipped there.
     */
    private static boolean shouldInit(Activity ctx) {
        ActivityManager am = ((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = ctx.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断手机品牌决定走哪个推送
     */
    public static void selectPush(Activity context) {
        Log.e(TAG, "初始化推送: selectPush");
        // The EMUI check runs first, so a device matching both ROM checks takes the Huawei path,
        // and JPush is reached only when neither matches.
        if (DeviceInfoUtil.isEmuiRom()) {
            Log.e(TAG, "初始化推送: 华为推送，");
            new HuaweiClient(context).clientConnect();
        } else if (DeviceInfoUtil.isMiuiRom()) {
            Log.e(TAG, "初始化推送: 小米推送，");
            initPushXiaomi(context, APP_ID, APP_KEY);
        } else {
            Log.e(TAG, "初始化推送: 极光推送，");
            JPushInterface.setDebugMode(true);
            JPushInterface.init(context);
            // JPushManager sets an alias only when a user is already logged in, so calling
            // selectPush before login leaves JPush without an alias.
            JPushManager mJPushManager = new JPushManager();
            mJPushManager.setAlias(context);
        }
    }
}
