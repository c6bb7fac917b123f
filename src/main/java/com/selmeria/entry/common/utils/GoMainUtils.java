/*
 * Runs the post-login path to the main screen. gotoMainByLogined asks the server for the map type,
 * then calls initConfig in either case; initConfig sets the shared request headers from the login
 * info and fetches the app configuration, and setConfig chooses the server, saved or default
 * config before opening MainActivity. Each step starts only from the previous step's callback, so
 * the map type is set before the config request and the config is saved before the screen changes.
 * A missing login, or no config of any kind, ends the chain on the current screen.
 */
package com.selmeria.entry.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.selmeria.affair.R;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.common.utils.PreferenceUtils;
import com.selmeria.config.AppConfigGwy;
import com.selmeria.entry.MainActivity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.map.MapConfig;
import com.selmeria.map.MapHelper;
import com.selmeria.map.MapType;
import com.selmeria.utils.LogX;
import com.sk.weichat.AppConfig;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.ConfigBean;
import com.sk.weichat.helper.DialogHelper;
import com.sk.weichat.ui.base.CoreManager;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public class GoMainUtils {
    //获取地图类型后再获取配置信息
    public static void gotoMainByLogined(Activity mActivity){
        HttpManager.doGet("ideal-new-user/api/user/map/resource", new HashMap(), new RxCallback(mActivity,false) {
            @Override
            public void onSuccess(RxResult result) {
                Log.d("TAG", "getmap onSuccess: "+result.data);
                // Only "1" and "0" change the map type, and each updates MapConfig and MapHelper
                // together; any other value leaves both as they were, and the chain still goes on.
                if(result.data.equals("1")){
                    MapConfig.INSTANCE.setMapType(MapType.TENCENT);
                    MapHelper.setMapType(MapType.TENCENT);
                }
                if(result.data.equals("0")){
                    MapConfig.INSTANCE.setMapType(MapType.BAIDU);
                    MapHelper.setMapType(MapType.BAIDU);
                }

                // Called from both callbacks, so a failed map lookup still leads on to the config
                // fetch.
                initConfig(mActivity);
            }

            @Override
            public void onError(int code, String errorMessage) {
                Log.d("TAG", "getmap onError: "+errorMessage);
                initConfig(mActivity);
            }
        });
    }


    private static void initConfig(Activity mContext) {
        LoginInfoBean loginInfoBean = LoginInfoBean.getInstance();
        // Without login info there is no token for the headers, so the chain stops here and the
        // screen does not change.
        if (loginInfoBean == null) {
            LogX.e("---登录信息为空");
            return;
        }
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Authorization", loginInfoBean.getAccessToken());
        headers.put("clientType", "Android");
        headers.put("versionCode", String.valueOf(AppConfigGwy.getVersionCode()));
        // HttpUtils keeps these headers for the requests that follow, so they must be set before
        // the post below; the access token goes in Authorization.
        HttpUtils.setHeaders(headers);

        String url = AppConfig.getConfigUrl(mContext);
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new BaseCallback<ConfigBean>(ConfigBean.class) {

                    @Override
                    public void onResponse(ObjectResult<ConfigBean> result) {
                        ConfigBean configBean;
                        if (result != null && result.getData() != null) {
                            // Only a non-null result with non-null data and result code 1 counts
                            // as a fresh config. It is saved, a non-empty address is stored under
                            // cluster_area, and the cluster flag becomes true only when
                            // getIsOpenCluster returns 1. Every other case reads the saved config,
                            // which may be null.
                            if (result.getResultCode() == 1) {
                                Log.e("zq", "获取网络配置成功，使用服务端返回的配置并更新本地配置");
                                configBean = result.getData();
                                if (!TextUtils.isEmpty(configBean.getAddress())) {
                                    PreferenceUtils.putString(mContext, "cluster_area", configBean.getAddress());
                                }
                                CoreManager.saveConfigBean(mContext, configBean);
                                MyApplication.IS_OPEN_CLUSTER = configBean.getIsOpenCluster() == 1;
                            } else {
                                Log.e("zq", "获取网络配置失败，使用已经保存了的配置");
                                configBean = CoreManager.readConfigBean(mContext);
                            }
                        } else {
                            Log.e("zq", "获取网络配置失败，使用已经保存了的配置");
                            configBean = CoreManager.readConfigBean(mContext);
                        }

                        setConfig(mContext,configBean);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("zq", "获取网络配置失败，使用已经保存了的配置");
                        // A network failure takes the same fallback as a bad result code: the
                        // saved config, possibly null.
                        ConfigBean configBean = CoreManager.readConfigBean(mContext);
                        setConfig(mContext,configBean);
                    }
                });
    }

    private static void setConfig(Activity activity,ConfigBean configBean) {
        // A null config is replaced by the default one, which is saved so later reads find it; if
        // the default is null as well, a tip dialog is shown and navigation stops.
        if (configBean == null) {
            configBean = CoreManager.getDefaultConfig(activity);
            if (configBean == null) {
                DialogHelper.tip(activity, activity.getString(R.string.tip_get_config_failed));
                return;
            } else {
                CoreManager.saveConfigBean(activity, configBean);
            }
        }

        // Navigation happens only when getAndroidDisable is empty; otherwise the method ends with
        // the user still on this activity.
        if (TextUtils.isEmpty(configBean.getAndroidDisable())) {
            // 去主页
            Intent intent = activity.getIntent();
            intent.setClass(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }

}
