/*
 * Sets up the whole process at startup: key-value storage, base URLs read from resources into the
 * HTTP and IM configuration, routing and logging. Third-party setup runs only if the stored
 * agreement flag already reads false. That setup lives in the static initSDK, so the agreement
 * screen can call it again. It covers HTTP, crash reporting, map and location privacy consent,
 * step counting and the IM module's start. Inside initSDK, every consent setter runs before
 * SDKInitializer.initialize.
 */
package com.selmeria.entry;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.trace.LBSTraceClient;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.soloader.SoLoader;
import com.selmeria.base.BaseApplication;
import com.selmeria.common.config.BaseConfig;
import com.selmeria.common.step.StepAttendHelper;
import com.selmeria.common.step.StepManager;
import com.selmeria.entry.gwy.R;
import com.selmeria.helper.PreferHelper;
import com.selmeria.http.HttpManager;
import com.selmeria.utils.InitMMKV;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.sk.weichat.AppConfig;
import com.sk.weichat.MyApplication;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.map.geolocation.TencentLocationManager;

public class EntryApplication
        extends BaseApplication {
    private static final String TAG = "EntryApplication";

    //添加初始化静态方法，用于用户隐私保护政策同意后，再配置硬件及初始化SDK
    public static void initSDK(Context context){
        HttpManager.init();

        //Bugly初始化
        initBugly(context);

        // The trace, map and location SDKs each receive consent before the map SDK's initialize
        // call below.
        LBSTraceClient.setAgreePrivacy(context, true);
        //地图sdk传入同意隐私权限相关接口
        SDKInitializer.setAgreePrivacy(context, true);
        //定位sdk传入同意隐私权限相关接口
        LocationClient.setAgreePrivacy(true);
        SDKInitializer.initialize(context);
        //腾讯定位隐私权声明
        TencentLocationManager.setUserAgreePrivacy(true);

        initStep();
        // Starts the IM module with the global application object, so that module also waits for
        // consent.
        MyApplication.getInstance().onCreate(Utils.getApp());
    }

    public static void initStep(){
        StepManager.getInstance().registerListener();
        // The listener is registered first; after that every step change is handed to the shared
        // StepAttendHelper.
        StepManager.getInstance().setStepChangeListener(StepAttendHelper.getInstance());
    }

    public static void initBugly(Context context){
        /***
         * 注：第二个参数是APP ID，这是bugly请求注册时分配的APP ID。
         * 注：第三个参数调试时，需要设置为true；而在生成上传符号表文件时，需要改为false。
         */
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash reports will include ANR detection and ANR stack traces.
        strategy.setEnableANRCrashMonitor(true);
        strategy.setEnableCatchAnrTrace(true);
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        InitMMKV.INSTANCE.init(this);

        // BaseConfig and HttpManager get the same base URL, so both layers build requests against
        // one host.
        String baseUrl = getInstance().getString(R.string.base_url);
        BaseConfig.initBaseUrl(baseUrl);
        HttpManager.setBaseUrl(baseUrl);
        AppConfig.CONFIG_URL = getInstance().getString(R.string.im_base_url);

        AppConfig.TYPE_UPDATE_LIST_USER_ID = getInstance().getString(R.string.type_update_list_user_id);


        initARouter();
        initLogger();
        // The call passes true as its fallback. Only a stored false starts initSDK here, so a flag
        // that was never written skips it.
        if (!(boolean) PreferHelper.getInfo(this, "ideal_link1", "IS_SHOW_USER_AGREEMENT", true)) {
            //[注释]如果是第一次启动APP或者用户未点击“同意”于“拒绝”按钮之前，不能进行初始化三方SDK等操作
            initSDK(this);
        }


        SoLoader.init(this, false);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbackWrapper());
    }

    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // (Optional) Whether to show thread info or not. Default true
                .methodCount(0)         // (Optional) How many method line to show. Default 2
                .methodOffset(7)        // (Optional) Hides internal method calls up to offset. Default 5
                .tag("Logger===")   // (Optional) Global tag for every log. Default PRETTY_LOGGER
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    private void initARouter() {
        // Routing is set up only in the main process, so other processes of the app skip it. Log
        // and debug mode are switched on before init.
        if (ProcessUtils.isMainProcess()) {
            // 这两行必须写在init之前，否则这些配置在init过程中将无效
            Log.d("test", "initARouter::" + getProcessName2());
            ARouter.openLog();
            ARouter.openDebug();
            ARouter.init(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex right after the base context is attached, before onCreate, so classes
        // in secondary dex files can load during startup.
        MultiDex.install(this);
    }
}
