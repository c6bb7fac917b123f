/*
 * Connects to Huawei Mobile Services and, once connected, fetches an HMS push token on a
 * background thread and sends it to the app server along with the user's access token and a region
 * code. clientConnect builds the HuaweiApiClient with this object as both callback listeners.
 * onConnected then calls getTokenAsyn, and onConnectionSuspended reconnects while the activity is
 * alive. mClient is only set in clientConnect, so that method must run before any callback or
 * getTokenAsyn.
 */
package com.selmeria.entry.receiver;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.selmeria.common.utils.PreferenceUtils;
import com.selmeria.entry.MainActivity;
import com.sk.weichat.MyApplication;
import com.sk.weichat.ui.base.CoreManager;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HuaweiClient
        implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener {
    private static final String TAG = "Huawei Client";
    private Activity mContext;
    private HuaweiApiClient mClient;

    public HuaweiClient(Activity mContext) {
        this.mContext = mContext;
    }

    //开始连接服务
    public void clientConnect() {
        // Push is switched on before the connection starts, whether or not connect later succeeds.
        HmsMessaging.getInstance(mContext).turnOnPush();

        mClient = new HuaweiApiClient.Builder(mContext).
                addConnectionCallbacks(this).
                addOnConnectionFailedListener(this).
                build();
        //此方法为异步连接，可在OnConnected()回调中获取token
        mClient.connect(mContext);
    }

    @Override
    public void onConnected() {
        Log.i(TAG, "HuaweiApiClient 连接成功");
        getTokenAsyn();
    }

    @Override
    public void onConnectionSuspended(int i) {
        //连接断开，进行re-connect
        MainActivity mainActivity = (MainActivity) mContext;
        // Reconnects only while the activity is alive, so a suspended connection is not revived
        // for a screen that is being torn down.
        if (!mainActivity.isDestroyed() && !mainActivity.isFinishing()){
            mClient.connect(mContext);
        }
        Log.i(TAG, "HuaweiApiClient 连接断开");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.i(TAG, "HuaweiApiClient连接失败，错误码：" + result.getErrorCode());
    }

    //异步方法获取token
    public void getTokenAsyn() {
        // If the client is not connected, this starts a connection and returns without a token.
        // The token is then fetched when onConnected calls this method again.
        if (!mClient.isConnected()) {//先判断是否连接上华为移动服务，没有的话
            Log.i(TAG, "获取token失败，原因：HuaweiApiClient未连接");
            mClient.connect(mContext);//进行连接
            return;
        }
        // getToken blocks while it talks to the service, so the fetch and upload run on a new
        // thread rather than the caller's.
        new Thread() {
            @Override
            public void run() {
                super.run();//异步调用获取push token的接口
                Log.i(TAG, "异步接口获取push token");
                try {
                    String appId = "YOUR_XIAOMI_APP_ID";
                    String appKey = "YOUR_XIAOMI_APP_KEY";
                    String token = HmsInstanceId.getInstance(mContext).getToken(appId, appKey);
                    if (!TextUtils.isEmpty(token)) {
                        //token不为空，上传到应用服务器
                        String cluster_area = PreferenceUtils.getString(mContext, "cluster_area");
                        if (TextUtils.isEmpty(cluster_area)) {
                            cluster_area = "CN,";
                        }
                        if (!cluster_area.endsWith(",")) {
                            cluster_area += ",";
                        }
                        String[] split1 = cluster_area.split(",");
                        String adress = "CN";
                        // A stored value of just "," splits into an empty array, so the "CN"
                        // default set above is kept.
                        if (split1.length > 0) {
                            adress = split1[0];
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("access_token", CoreManager.requireSelfStatus(mContext).accessToken);
                        params.put("token", token);
                        params.put("adress", adress);
                        params.put("deviceId", "3");
                        // The upload URL comes from configHw in the app config. Both success and
                        // failure are only logged, and there is no retry.
                        HttpUtils.get().url(CoreManager.requireConfig(MyApplication.getApplication()).configHw)
                                .params(params)
                                .build()
                                .execute(new BaseCallback<Void>(Void.class) {
                                    @Override
                                    public void onResponse(ObjectResult<Void> result) {
                                        Log.e("push", "上传成功");
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {
                                        Log.e("push", "上传失败");
                                    }
                                });
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
