/*
 * Wraps location requests for whichever map provider is active, behind one shared instance from
 * getInstance. requestLocation sends a single Tencent request to the registered Tencent listener
 * on the main looper, or otherwise goes through requestBaiduLocation. That path lazily creates the
 * Baidu client via reset, registers this object as its listener, and then starts the client or
 * asks it for a fresh fix. Baidu results arrive in onReceiveLocation and the two message
 * callbacks, which forward to the listener set by setBaiduGLocationListener. Tencent requests are
 * skipped while no Tencent listener is set, and Baidu results are dropped while no Baidu listener
 * is set.
 */
package com.selmeria.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.selmeria.base.BaseApplication;
import com.selmeria.common.entity.User;
import com.selmeria.map.MapConfig;
import com.selmeria.map.MapHelper;
import com.selmeria.map.MapType;
import com.selmeria.map.mapapi.MyLoctionListener;
import com.selmeria.map.utils.BaiduMapUtils;
import com.selmeria.map.utils.TencentMapUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

/**
 * 定位助手
 */

public class LocationPointHelper extends MyLoctionListener {

	private static final String TAG = "LocationPointHelper";
	//百度地图定位
	private LocationClient baiduLocationClient = null;
	/**
	 * Lazily built by getLocOption and then reused, one option object per battery mode, so
	 * switching modes back and forth does not rebuild them.
	 */
	private LocationClientOption mNormalLocationOps = null;
	private LocationClientOption mBatterySaveLocationOps = null;

	/**
	 * Receives every Baidu callback this helper forwards; while null, Baidu results are dropped.
	 */
	private BaiduGLocationListener mOnlineListener = null;
	/**
	 * Required for the Tencent path: requestLocation sends nothing while this is null.
	 */
	private TencentLocationListener tencentLocationListener = null;

	/**
	 * Mode last passed to reset; compared with the next call's mode to decide whether the client's
	 * option must be replaced.
	 */
	private boolean mIsBatterySave = false;

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static LocationPointHelper mInstance = new LocationPointHelper();

	public interface BaiduGLocationListener{
		void onLocatedSuccess(BDLocation location);
		void onConnectHotSpotMessage(String s, int i);
		void onLocDiagnosticMessage(int i, int j, String s);
	}

	/**
	 * 纬度绝对值大于0.0001， 经度绝对值大于0.0001 才有效
	 * @param latitude
	 * @param longitude
	 * @return
	 */
	public static boolean isLatLngValid(double latitude, double longitude){
		// Rejects any point within 0.0001 degrees of zero on either axis, which includes 0,0; e.g.
		// (0.00005, 116.4) gives false, (39.9, 116.4) gives true.
		return Math.abs(latitude) > 0.0001 && Math.abs(longitude) > 0.0001;
	}

	/**
	 * 纬度绝对值大于0.0001， 经度绝对值大于0.0001 才有效
	 * @param latLng
	 * @return
	 */
	public static boolean isLatLngValid(LatLng latLng){
		// Reads the fields directly, so the argument must not be null.
		return isLatLngValid(latLng.latitude, latLng.longitude);
	}



    /**
     * 设置省电模式是否打开
     * @param bSave
     */
    public void reset(boolean bSave){
        // needChange is computed before mIsBatterySave is overwritten, so it reflects a real
        // switch of mode.
        boolean needChange = false;
        if(mIsBatterySave != bSave){
            needChange = true;
        }

        mIsBatterySave = bSave;

        LogUtils.d(TAG,"reset location client...");
        // Marks a freshly created client, which already receives the current option below, so the
        // mode-change branch does not set it a second time.
        boolean isAddListener = false;
        if(baiduLocationClient == null) {
            // getLocalClient swallows creation errors; on null this returns with the new mode
            // stored but no client, and the next reset tries again.
            baiduLocationClient = getLocalClient(BaseApplication.getInstance());
            if (baiduLocationClient == null) {
                return;
            }
            isAddListener = true;
            // Registered only when the client is created, so repeated resets add no duplicate
            // listeners.
            baiduLocationClient.registerLocationListener(this);
            baiduLocationClient.setLocOption(getLocOption(mIsBatterySave));
        }

        if(needChange && baiduLocationClient != null && !isAddListener){
            LogUtils.d(TAG,"battery mode changed...");
            baiduLocationClient.setLocOption(getLocOption(mIsBatterySave));
        }
    }
	public LocationClient getLocalClient(Context context){
		try{
			return new LocationClient(context);
		}catch (Exception ex){
			ex.printStackTrace();
		}
		return null;
	}

	private LocationClientOption getLocOption(boolean bBatterySave) {
		if (bBatterySave) {
			if (mBatterySaveLocationOps == null) {
				mBatterySaveLocationOps = BaiduMapUtils.INSTANCE.createLocOption(true);
			}
			return mBatterySaveLocationOps;
		} else {
			if (mNormalLocationOps == null) {
				mNormalLocationOps = BaiduMapUtils.INSTANCE.createLocOption(false);
			}
			return mNormalLocationOps;
		}
	}

	/**
     * 请求定位
     */
    public synchronized void requestLocation(boolean bBatterySave) {
		LogUtils.d(TAG,"requestLocation");
		// The provider is chosen per call from MapHelper, so a change of map type takes effect on
		// the next request.
		switch(MapHelper.getMapType()){
			case TENCENT:
				LogUtils.d(TAG,"requestLocation   tencent");
				if(tencentLocationListener != null){
					TencentLocationManager manager = TencentLocationManager.getInstance(BaseApplication.getInstance());
					// Asks for one fix, delivered to tencentLocationListener on the main thread;
					// bBatterySave plays no part on this path.
					manager.requestSingleFreshLocation(TencentMapUtils.INSTANCE.getTencentRequest(), tencentLocationListener, Looper.getMainLooper());
				}
				break;
			default:
				LogUtils.d(TAG,"requestLocation   baidu");
				requestBaiduLocation(bBatterySave);
		}
    }

    public void requestBaiduLocation(boolean bBatterySave){
        // reset runs first so the client exists and carries the option for this call's battery
        // mode.
        reset(bBatterySave);
		if(baiduLocationClient != null){
			// A stopped client is started, which begins locating; a running client is asked for a
			// fresh fix instead.
			if (!baiduLocationClient.isStarted()) {
				LogUtils.d(TAG, "start location client...");
				baiduLocationClient.start();
			} else {
				baiduLocationClient.requestLocation();
			}
		}
    }

	/**
	 * 获取上次定位的位置
	 * @return
	 */
	public BDLocation getLastKnownLocation(){
		// Null until the first Baidu request has created the client.
		if(baiduLocationClient == null){
			return null;
		}
		return baiduLocationClient.getLastKnownLocation();
	}
	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		LogUtils.d(TAG,"onReceiveLocation");
		if (null == bdLocation) {
			return;
		}
		// Only reports: a mock-GPS probability above 2 posts a caught exception with the user's
		// phone id and the device brand and model to Bugly, and the location is still forwarded
		// below.
		if (bdLocation.getMockGpsProbability() > 2) {
			CrashReport.postCatchedException(new Throwable(" 定位作弊 手机号=" + User.getInstance().phoneId + "手机型号："+ Build.BRAND + Build.MODEL));
		}
		// Location results reach the Baidu listener only while MapConfig reports the Baidu map
		// type; the two message callbacks below forward regardless of map type.
		if(MapConfig.INSTANCE.getMapType() == MapType.BAIDU){
			if(mOnlineListener != null){
				mOnlineListener.onLocatedSuccess(bdLocation);
			}
		}

	}
	@Override
	public void onConnectHotSpotMessage(String s, int i) {
		if(mOnlineListener != null){
			mOnlineListener.onConnectHotSpotMessage(s, i);
		}
	}

	@Override
	public void onLocDiagnosticMessage(int i, int j, String s) {
		if(mOnlineListener != null){
			mOnlineListener.onLocDiagnosticMessage(i, j, s);
		}
	}


	public static LocationPointHelper getInstance() {
	    return mInstance;
    }


    /**
     * 设置监听器
     * @param locationListener
     */
    public void setBaiduGLocationListener(BaiduGLocationListener locationListener){
        mOnlineListener = locationListener;
    }

	/**
	 * 设置腾讯地图的监听器
	 * @param locationListener
	 */
	public void setTencentLocationListener(TencentLocationListener locationListener){
		tencentLocationListener = locationListener;
	}

}
