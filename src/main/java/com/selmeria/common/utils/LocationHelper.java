/*
 * Gets one-shot device locations from the Baidu or Tencent location SDK, as chosen by MapConfig,
 * and hands each fix to listeners keyed by action id. A caller takes an id from nextActionId,
 * registers a GLocationListener under it with addGLocationListener, then calls requestLocation
 * with the same id, which marks the id as pending in mActionIds. When a fix arrives from
 * onReceiveLocation or the Tencent callback, it is converted to LocationData. renderListener then
 * notifies only listeners whose ids are pending, removing each listener and its id after one
 * delivery.
 */
package com.selmeria.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.SparseArray;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.selmeria.base.BaseApplication;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.map.MapConfig;
import com.selmeria.map.MapType;
import com.selmeria.map.entity.LocationData;
import com.selmeria.map.mapapi.MyLoctionListener;
import com.selmeria.map.utils.TencentMapUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public class LocationHelper extends MyLoctionListener {
    private static final String TAG = "LocationHelper";
    private LocationClient mLocationClient = null;
    /**
     * Listeners by action id; an entry is removed after one delivery or by
     * removeGLocationListener.
     */
    private SparseArray<GLocationListener> mListeners = new SparseArray<>();
    /**
     * Ids passed to requestLocation and not yet served; a listener is notified only while its id
     * is in this set.
     */
    private HashSet<Integer> mActionIds = new HashSet<>();
    private static LocationHelper mInstance;

    /**
     * 单例
     */
    public static LocationHelper getInstance() {
        if (null == mInstance) {
            mInstance = new LocationHelper();
        }
        return mInstance;
    }

    /**
     * Ids start at 10000 and grow by one per nextActionId call: 10000, 10001, 10002.
     */
    private static AtomicInteger mActionId = new AtomicInteger(10000);

    /**
     * 生成一个操作ID
     */
    public synchronized static int nextActionId() {
        return mActionId.getAndIncrement();
    }

    /**
     * BD坐标的有效性
     */
    public static boolean isLatLngValid(double latitude, double longitude) {
        // Rejects a point if either coordinate lies within 0.0001 of zero: (0.00005, 116.4) is
        // invalid, while (39.9, 116.4) is valid.
        return Math.abs(latitude) > 0.0001 && Math.abs(longitude) > 0.0001;
    }

    public static boolean isLatLngValid(LatLng latLng) {
        return isLatLngValid(latLng.latitude, latLng.longitude);
    }

    /**
     * 初始化定位监听
     */
    public void init() {
        LogUtils.d(TAG, "pre-init location client...");
        // Only the Baidu map type sets up the Baidu client; the Tencent single request below is
        // issued for every map type.
        switch (MapConfig.INSTANCE.getMapType()) {
            case BAIDU:
                initBaiduLocation();
                break;
        }
        initTencentLocation();

    }

    private void initTencentLocation() {
        TencentLocationManager mLocationManager = TencentLocationManager.getInstance(BaseApplication.getInstance());
        // Null results are ignored; other results are converted and dispatched at once, without
        // checking the configured map type.
        TencentLocationListener mLocationListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                if (tencentLocation != null) {
                    LocationData locationData = LocationData.Companion.transTencent2LocationData(tencentLocation);
                    renderListener(locationData);
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        };
        // Asks for one fresh fix delivered on the main looper, so listeners are called on the main
        // thread.
        mLocationManager.requestSingleFreshLocation(TencentMapUtils.INSTANCE.getTencentRequest(), mLocationListener, Looper.getMainLooper());
    }

    public LocationClient getLocalClient(Context paramContext) {
        try {
            return new LocationClient(paramContext);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void initBaiduLocation() {
        if (mLocationClient == null) {
            mLocationClient = getLocalClient(BaseApplication.getInstance());
            LogUtils.d(TAG, "init location client...");
        }
        // The listener and options are applied only when a client exists; startBaiduLocation below
        // runs either way.
        if (null != mLocationClient) {
            //设置接口
            mLocationClient.registerLocationListener(this);
            LocationClientOption option = new LocationClientOption();
            //设置定位模式
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //可选 设置坐标类型
            option.setCoorType("bd09ll");
            //可选
            option.setIsNeedAddress(true);
            //可选 设置是否使用GPS
            option.setOpenGnss(true);
            //可选 设置是否当GPS有效时按照1S/1次频率输出 GPS结果，默认false
            option.setLocationNotify(false);
            //可选 是否需要位置描述信息
            option.setIsNeedLocationDescribe(true);
            //可选 是否需要周边POI信息
            option.setIsNeedLocationPoiList(true);
            //可选 stop时杀死定位服务进程
            option.setIgnoreKillProcess(false);
            //可选 设置首次定位模式
            option.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC);
            //5分钟
            option.setWifiCacheTimeOut(5 * 60 * 1000);
            //可选 是否禁用缓存定位，默认为false
            option.disableCache(false);
            //可选 模拟GPS
            option.setEnableSimulateGps(false);
            mLocationClient.setLocOption(option);
        }
        startBaiduLocation();
    }

    private void startBaiduLocation() {
        // A missing client triggers init; if the client is still null afterwards, for instance
        // when the map type isn't Baidu, no request is made.
        if (mLocationClient == null) {
            LogUtils.i(TAG, "location client was null, re-init location client...");
            init();
        }
        if (mLocationClient == null) {
            return;
        }
        if (mLocationClient.isStarted()) {
            LogUtils.d(TAG, "request location one time...");
            int requestCode = mLocationClient.requestLocation();
            requestStateCheck(requestCode);
        } else {
            LogUtils.d(TAG, "start location client...");
            mLocationClient.start();
            mLocationClient.requestLocation();
        }
    }

    public void requestLocation(int actionId, String from) {
        LogUtils.d(TAG, "requestLocation from = "+from);
        // Repeating an id that is still pending makes no new request. Instead it clears every
        // pending id and returns, so no current listener is notified until its id is requested
        // again.
        if (mActionIds.contains(actionId)) {
            LogUtils.i(TAG, from + " has called requestLocation, do nothing!!!");
            mActionIds.clear();
            return;
        }
        mActionIds.add(actionId);
        // With Tencent, a new single fresh request is made each time and the Baidu client is left
        // untouched.
        if (MapConfig.INSTANCE.getMapType() == MapType.TENCENT) {
            initTencentLocation();
            return;
        }
        // With the Baidu map type and no client yet, init creates the client, starts it and
        // requests a fix; otherwise one more fix is requested from the existing client.
        if (mLocationClient == null) {
            LogUtils.i(TAG, "location client was null, re-init location client...");
            init();
        } else {
            LogUtils.d(TAG, "request location one time...");
            int requestCode = mLocationClient.requestLocation();
            requestStateCheck(requestCode);
        }
    }

    public BDLocation getLastKnownLocation() {
        // Needs the Baidu client to exist first; with no client, this call throws a
        // NullPointerException.
        return mLocationClient.getLastKnownLocation();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null) {
            return;
        }
        //模拟定位的可能性较高时上报
        if (bdLocation.getMockGpsProbability() > 2) {
            // When the SDK's mock-GPS probability exceeds 2, reports a caught exception to crash
            // reporting with the account phone id and the device brand and model; the fix is still
            // delivered afterwards.
            CrashReport.postCatchedException(new Throwable("定位作弊  手机号=" + LoginInfoBean.getInstance().getPhoneId()
                    + "手机型号：" + Build.BRAND + Build.MODEL));
        }
        // Baidu fixes reach listeners only when Baidu is the configured map type.
        if (MapConfig.INSTANCE.getMapType() == MapType.BAIDU) {
            LocationData locationData = LocationData.Companion.transBD2LocationData(bdLocation);
            renderListener(locationData);
        }
    }

    private synchronized void renderListener(LocationData data) {
        LogUtils.d(TAG, "location success... mListeners.size = " + mListeners.size());
        try {
            // Length is captured once, so the check below stops the loop from reading past the
            // array after removals shrink it.
            int length = mListeners.size();
            for (int i = 0; i < length; i++) {
                if (i >= mListeners.size()) {
                    break;
                }
                int actionId = mListeners.keyAt(i);
                GLocationListener locationListener = mListeners.get(actionId);
                if (locationListener == null) {
                    LogUtils.e(TAG, "listener was null, do nothing, actionId = " + actionId);
                } else {
                    // Listeners whose ids aren't pending are skipped and stay registered for a
                    // later fix.
                    Iterator<Integer> iterator = mActionIds.iterator();
                    LogUtils.d(TAG, " mActionIds.size = " + mActionIds.size());
                    while (iterator.hasNext()) {
                        if (iterator.next() == actionId) {
                            LogUtils.d(TAG, "notify location result... actionId = " + actionId);
                            locationListener.onLocatedSuccess(data, actionId);
                            iterator.remove();
                            mListeners.remove(actionId);
                            // Removing an entry shifts later keys down one index, so i steps back
                            // to revisit the same index. With pending keys 10000 and 10001, 10000
                            // is served at i 0, i becomes -1 and then 0 again, and 10001 is served
                            // next.
                            i--;
                            LogUtils.d(TAG, "after mActionIds.size = " + mActionIds.size());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception from any listener is printed and stops delivery to the remaining
            // listeners for this fix.
            e.printStackTrace();
        }
    }

    /**
     * 添加定位监听
     */
    public void addGLocationListener(GLocationListener listener, int actionId) {
        // A null listener is rejected here instead of failing later during dispatch.
        if (listener == null) {
            throw new NullPointerException("GLocationListener can not be null!!!");
        }
        // A second listener under the same id replaces the first.
        mListeners.put(actionId, listener);
    }

    /**
     * 移除定位监听
     */
    public void removeGLocationListener(int actionId) {
        // If the id was requested, it stays pending in mActionIds, although nothing will be
        // delivered for it.
        mListeners.remove(actionId);
    }

    public interface GLocationListener {
        /**
         * 定位成功
         */
        void onLocatedSuccess(LocationData locationData, int actionId);
    }

    /**
     * 定位结果
     */
    private void requestStateCheck(int requestCode) {
    }
}
