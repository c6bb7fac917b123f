/*
 * Runs a foreground location-sampling service that, on each start, reloads stored points, decides
 * whether to take a fix for the current attendance period, and turns each fix (or failed fix) into
 * a LocationInfo point saved through PointHelper and uploaded through AttendanceUpdateUtil.
 * onStartCommand installs the map-provider listeners, refreshes the day's schedule on a counter,
 * queues the minute check and schedules the next alarm. checkUpdate picks the current period, asks
 * shouldUpdatePoint whether to locate, and uploads stored points when PointHelper says it is time.
 * The location callbacks feed vaildLocationState, which classifies, deduplicates, saves and
 * uploads the point. Times are handled as whole minutes since the epoch, and TIME_UPDATE_COUNT,
 * isStartLoction and isFristLocation are shared flags that these paths set and clear.
 */
package com.syderen.attendance.service;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.syderen.attendance.bean.LocationInfo;
import com.syderen.attendance.util.AttendanceUpdateUtil;
import com.selmeria.attendance.DaemonAidl;
import com.selmeria.attendance.itface.AttendanceToDayImpl;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.step.TodayAttendance;
import com.selmeria.common.step.model.TodayPeriodBean;
import com.selmeria.common.utils.BaiduLocationHelp;
import com.selmeria.common.utils.LocationPointHelper;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.NotificationUtils;
import com.selmeria.common.utils.WifiInfoManager;
import com.selmeria.config.AppConfigGwy;
import com.selmeria.helper.PreferHelper;
import com.selmeria.map.MapConfig;
import com.selmeria.map.MapHelper;
import com.selmeria.map.MapType;
import com.selmeria.map.entity.LocationData;
import com.selmeria.utils.DateHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 采点服务:定时定位采点，验证是否有效点后保存，有效点进行上传
 */

public class MiningPointService extends MiningPointReceiverService implements
        AttendanceToDayImpl {

    /**
     * Period that covers the current minute, recomputed in checkUpdate and updateTodayAttendance
     * and read by the location callbacks; it is null when no period matches.
     */
    private TodayPeriodBean mTodayPeriod;
    
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new stub instance with no methods overridden.
        return new DaemonAidl.Stub() {
        };
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        Notification.Builder  builder = new Notification.Builder(this);
        // Notification channels exist only from API 26, so the channel id is set only there.
        if (Build.VERSION.SDK_INT >= 26){
            builder.setChannelId(NotificationUtils.buildServiceChanel(this).getId());
        }
        // The same id 2 is used in onStartCommand, so both calls update one notification.
        startForeground(2, builder.build());
        Log.d("LocWSManager", "MiniPointService onCreate");
        isOpenFrist = true;
        LogUtils.d(TAG, "开始onCreate执行 ");
        // Starting at 0 makes the first onStartCommand refresh today's schedule.
        TIME_UPDATE_COUNT = 0;
    }
    
    /**
     * 设置定位回调
     */
    private void initLocationListener() {
        // Called on every onStartCommand, so each start replaces both listeners with fresh
        // instances bound to this service's current state.
        mLocationHelper.setBaiduGLocationListener(new LocationPointHelper.BaiduGLocationListener() {
            @Override
            public void onLocatedSuccess(BDLocation location) {
                Log.d(TAG, "onLocationChanged: baidu");
                // Both SDK listeners are installed, but only the one matching the configured map
                // type acts on a result.
                if (MapConfig.INSTANCE.getMapType() != MapType.BAIDU) {
                    return;
                }
                // The lock is the anonymous listener object, so it orders only runs of this
                // callback.
                synchronized (this) {
                    try {
                        // Only a fix requested by shouldUpdatePoint or updateFristVaildState
                        // (which set the flag true) is processed, and clearing it first means any
                        // later callback for the same request is ignored.
                        if (isStartLoction) {
                            isStartLoction = false;
                            if (location != null && BaiduLocationHelp.checkLocType(location
                                    .getLocType())) {
                                vaildLocationState(mTodayPeriod, true, LocationData.Companion.transBD2LocationData(location));
                            } else {
                                LogUtils.d(TAG, "定位不到信息");
                                //定位不到，wifi有效的情况下，才能上传无效点
                                if (mTodayPeriod.isValidWifi(getApplicationContext())) {
                                    vaildLocationState(mTodayPeriod, false, LocationData.Companion.transBD2LocationData(location));
                                }
                                // Every failed fix is also reported to the crash service with the
                                // phone id, start minute and schedule id, whether or not a point
                                // was stored.
                                CrashReport.postCatchedException(new Throwable("手机号=" + UserInfoBean.getInstance()
                                        .getPhoneId()
                                        + ":时间=" + DateHelper.formatDate("yyyy-MM-dd HH:mm",
                                        mCurrentStartTime)
                                        + ":当前时段ID=" + mTodayPeriod.getScheduleId() + "定位不到信息" + location));
                            }
                        } else {
                            // Clearing here too keeps a stray callback from leaving the flag in an
                            // unexpected state.
                            isStartLoction = false;
                            LogUtils.d(TAG, "不是自动采点回调");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
                // A hotspot message ends the pending request: the flag is cleared so a later fix
                // is not treated as the sampled point.
                isStartLoction = false;
                LogUtils.d(TAG, "定位onConnectHotSpotMessage");
                CrashReport.postCatchedException(new Throwable("手机号=" + UserInfoBean.getInstance()
                        .getPhoneId()
                        + ":时间=" + DateHelper.formatDate("yyyy-MM-dd HH:mm", mCurrentStartTime)
                        + ":当前时段ID=" + mTodayPeriod.getScheduleId()
                        +"定位onConnectHotSpotMessage"));
            }

            @Override
            public void onLocDiagnosticMessage(int i, int i1, String s) {
                isStartLoction = false;
                LogUtils.d(TAG, "定位onLocDiagnosticMessage");
                CrashReport.postCatchedException(new Throwable("手机号=" + UserInfoBean.getInstance()
                        .getPhoneId()
                        + ":时间=" + DateHelper.formatDate("yyyy-MM-dd HH:mm", mCurrentStartTime)
                        + ":当前时段ID=" + mTodayPeriod.getScheduleId()
                        +"定位onLocDiagnosticMessage"));
            }
        });
        mLocationHelper.setTencentLocationListener(new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String reasonCode) {
                // Unlike the other listener, this one does not consult isStartLoction or
                // errorCode: any non-null location is validated.
                if (MapConfig.INSTANCE.getMapType() != MapType.TENCENT) {
                    return;
                }
                Log.d(TAG, "onLocationChanged: tencent");
                //截取自动采点回调的定位信息
                if (tencentLocation != null) {
                   vaildLocationState(mTodayPeriod, true, LocationData.Companion.transTencent2LocationData(tencentLocation));
                } else {
                    LogUtils.d(TAG, "定位不到信息");
                    CrashReport.postCatchedException(new Throwable("手机号=" + UserInfoBean.getInstance()
                            .getPhoneId()
                            + ":时间=" + DateHelper.formatDate("yyyy-MM-dd HH:mm", mCurrentStartTime)
                            + ":当前时段ID=" + mTodayPeriod.getScheduleId()
                            +"定位不到信息"));
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {
                LogUtils.d(TAG, "定位onStatusUpdate");
            }
        });
    }

    /**
     * Each start runs one sampling cycle and then drops foreground state; START_STICKY lets the
     * system restart the service after it is killed, in which case the intent is null.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("LocWSManager", "MiniPointService onStartCommand");
        Notification.Builder  builder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= 26){
            builder.setChannelId(NotificationUtils.buildServiceChanel(this).getId());
        }
        startForeground(2, builder.build());
        initLocationListener();
        // The stored points are read here, before this cycle may add new ones, and this snapshot
        // is what the preCheck upload sends.
        List<LocationInfo> list = PointHelper.readPoints(this);
        mCurrentStartTime = System.currentTimeMillis();
        // Schedule refresh counter: at 0 the schedule is refreshed (which sets it to 1); otherwise
        // it grows by one. From 1, ten more starts reach 11, the reset below makes it 0, and the
        // following start refreshes again. Any upload also resets it to 0.
        if (TIME_UPDATE_COUNT == 0) {
            updateTodayAttance();
        } else {
            TIME_UPDATE_COUNT++;
        }
        if(TIME_UPDATE_COUNT > 10) {
            TIME_UPDATE_COUNT = 0;
        }
        isOpenFrist = false;
        LogUtils.d(TAG, "开始onStartCommand执行 ---" + TIME_UPDATE_COUNT);
        // A null intent comes from a sticky restart, so only the preCheck upload and alarm below
        // run.
        if (intent == null) {
            LogUtils.d(TAG, "开始onStartCommand不做任何事情,执行第一次上传");
        } else {
            if ("action_check_per_minute".equals(intent.getAction())) {
                LogUtils.d(TAG, "onStartCommand 开始做功能 : " + DateHelper.formatDate("yyyy-MM-dd HH:mm:ss",
                        mCurrentStartTime));
                // Only the per-minute alarm action queues the check that leads to checkUpdate.
                checkMessageVaild();
            }
        }
        if (preCheck()) {
            LogUtils.d(TAG, "preCheck上传");
            AttendanceUpdateUtil.getAttentanceInstall().updatePointLocal(this, list, TAG, true);
            TIME_UPDATE_COUNT = 0;
        }
        // The alarm is rescheduled for 60 s only when the last run is at least 120000 ms old, e.g.
        // 150 s ago reschedules and 90 s ago does not.
        if (System.currentTimeMillis() - mLastRunTime >= 60 * 2 * 1000) {
            startAlarm(60 * 1000L);
        }
        // Removes the notification started above; the service itself keeps running.
        stopForeground(true);
        return START_STICKY;
    }


    /**
     * Converts milliseconds to whole minutes since the epoch, e.g. 1,200,000 ms gives 20; period
     * bounds are compared against this value.
     */
    private long getCurrentStartTime(){
        return mCurrentStartTime / (60 * 1000);
    }
    
    /**
     * Runs one sampling decision: it needs the hot-location preference (default true) and a
     * logged-in user, otherwise it returns without stopping the service.
     */
    @Override
    protected void checkUpdate() {
        try {
            //判断开关和登录状态
            boolean on = (boolean) PreferHelper.getInfo(this, "ideal_link",
                    "KEY_HOT_LOCATION", true);
            on = on && LoginInfoBean.getInstance().hasLogin();
            if (!on) {
                //不满足条件不停止service，但不进行定位和上传操作
                return;
            }
            LogUtils.d(TAG, "当前时间段数量是:" + mAttendanceDay.attendSchedules.size());
            // The period is recomputed from the latest schedule on every check, so a schedule
            // change takes effect at the next minute.
            mTodayPeriod = PointHelper.getCurrentPeriod(getCurrentStartTime(), mAttendanceDay);
            if (mTodayPeriod != null) {
                LogUtils.d(TAG, "当前大时段ID：" + mTodayPeriod.getApplyScheduleId());
                LogUtils.d(TAG, "当前时段ID：" + mTodayPeriod.getScheduleId());
                LogUtils.d(TAG, "当前时间段是:开始=" + mTodayPeriod.getStartTime() + ":结束："
                        + mTodayPeriod.getEndTime() + "间隔：" + mTodayPeriod.getPositionIntervalMinute());
            } else {
                LogUtils.d(TAG, "当前时间段是null");
            }
            List<LocationInfo> list = PointHelper.readPoints(this);
            LogUtils.d(TAG, "离线点数据查询长度：" + (list != null ? list.size() : 0));
            // Only the newest stored point matters for deciding whether this interval already has
            // a point.
            LocationInfo locationInfo = (list != null && list.size() > 0) ? list.get(list.size() - 1) : null;
            // Locating and uploading are decided independently, so a request may be in flight
            // while older points are uploaded.
            shouldUpdatePoint(locationInfo, mTodayPeriod);
            if (list != null && list.size() > 0) {
                startUpdatePoint(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startUpdatePoint(List<LocationInfo> list) {
        // The whole stored list is sent only when PointHelper marks the current minute as an
        // upload time, and a successful trigger resets the schedule counter.
        if (PointHelper.shouldUploadPoint(getCurrentStartTime(), mAttendanceDay)) {
            LogUtils.d(TAG, "上传本地点");
            AttendanceUpdateUtil.getAttentanceInstall().updatePointLocal(this, list, TAG, false);
            TIME_UPDATE_COUNT = 0;
        } else {
            LogUtils.d(TAG, "没有到上传的本地点时间");
        }
    }

    /**
     * 根据离线点数据查询是否需要定位
     */
    private synchronized void shouldUpdatePoint(LocationInfo info, TodayPeriodBean currentPeriod) {
        LogUtils.d(TAG, "验证是否需要采点定位");
        long currentStartTime = getCurrentStartTime();
        // Locates when PointHelper finds the period needs a point now given the newest stored one;
        // otherwise it may refresh the schedule instead.
        if (PointHelper.shouldLocate(info, currentPeriod, currentStartTime)) {
            LogUtils.d(TAG, "进行采点定位");
            isStartLoction = true;
            mLocationHelper.requestLocation(false);
        } else if (currentPeriod != null && currentPeriod.getStatus() == 0
                && currentPeriod.buildStartTimeMinute() - currentPeriod.getAdvanceMinute() <= currentStartTime
                && currentStartTime <= currentPeriod.buildEndTimeMinute()) {//在时段中才进行更新
            // Reached when no fix is needed but an active period (status 0) spans the minute from
            // start minus advance to end, e.g. start 1000, advance 10, end 1480 and current 995
            // lies in 990..1480.
            LogUtils.d(TAG, "不需要采点定位,开始前10分钟，更新时段信息");
            updateTodayAttance();
            TIME_UPDATE_COUNT = 1;
        } else {
            LogUtils.d(TAG, "不需要采点定位");
        }
    }

    @Override
    protected void updateTodayAttance() {
        TIME_UPDATE_COUNT = 1;
        // Passes this service as the AttendanceToDayImpl receiver, whose methods below store the
        // schedule and decide the first fix.
        AttendanceUpdateUtil.getAttentanceInstall().getAttentanceTodayInfo(this, TAG,
                this, isOpenFrist);
    }

    @Override
    protected void uploadAttendance(LocationData data) {
        // Setting the first-location flag makes this point a sign-in point that is uploaded at
        // once.
        isFristLocation = true;
        vaildLocationState(mTodayPeriod, false, true, data);
    }

    private void vaildLocationState(TodayPeriodBean mTodayPeriod, boolean isFail,
                                    LocationData data) {
        // Without isNext the next period is checked, so a point may also be saved for an upcoming
        // sign-in.
        vaildLocationState(mTodayPeriod, false, isFail, data);
    }

    /**
     * 验证定位点是否有效并加入缓存
     *
     * @param isFail 是否有定位数据，true为定位成功的点
     */
    private void vaildLocationState(TodayPeriodBean mTodayPeriod, boolean isNext, boolean isFail,
                                    LocationData data) {
        // All callers pass the field, so no point is stored before a period is known.
        if (mTodayPeriod == null) {
            return;
        }
        try {
            long currentStartTime = getCurrentStartTime();
            TodayPeriodBean currentPeriod = mTodayPeriod;
            boolean havePoint = false;
            // When the next period awaits sign-in (signStatus 1), this point is filed under that
            // period, and havePoint makes the call below store a second copy for the current one;
            // passing isNext true there skips this lookup, so the recursion goes only one level
            // deep.
            if (!isNext) {
                TodayPeriodBean nextPeriod = mAttendanceDay.getCurrentPeriodNext(currentStartTime);
                if (nextPeriod != null && nextPeriod.getSignStatus() == 1) {
                    currentPeriod = nextPeriod;
                    havePoint = true;
                }
            }
            // Minutes are turned back into milliseconds, so all time fields carry seconds of 00.
            String currentTime = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", currentStartTime * 60000);
            List<LocationInfo> list = PointHelper.readPoints(this);
            LocationInfo info;
            if (isFail) {
                info = new LocationInfo(data.getLongitude(), data
                        .getLatitude(), data.getAddrStr(), currentTime);
            } else {
                // Without a fix the point keeps a zero position and is stored as invalid.
                info = new LocationInfo(0, 0, null, currentTime);
            }
            info.setUpdateFail(false);
            info.setWifiName(WifiInfoManager.getInstance(this).getSsid());
            info.setMacAddress(WifiInfoManager.getInstance(this).getBssid());
            // Type 1 marks a sign-in point: the first fix, or any fix while the period awaits
            // sign-in and the time is within its sign-in range; all others are type 2.
            if (isFristLocation || (currentPeriod.getSignStatus() == 1 && currentPeriod.isInSignInRange())) {
                //第一次点为签到点
                info.setPointType(1);
            } else {
                info.setPointType(2);
            }
            info.setScheduleId(currentPeriod.getScheduleId());
            info.setApplyScheduleId(currentPeriod.getApplyScheduleId());
            info.setUploadTime(currentTime);
            info.setStartTime(currentTime);
            info.setEndTime(currentTime);
            info.setClientType(2);
            info.setDeviceType(AppConfigGwy.getDeviceType());
            info.setDate(currentPeriod.getAttendDate());
            info.setId("");
            info.setOrgId(OrgInfoBean.getInstance().getOrgId());
            info.setUserId(UserInfoBean.getInstance().getUserId());
            info.setTypes("");
            info.setScheduleOutsideId("");
            LogUtils.d(TAG, "当前时段ID：" + currentPeriod.getScheduleId());
            // For a point with no fix the coordinates are (0,0), matching the stored point.
            MapHelper.LatLng latLng = new MapHelper.LatLng(isFail ? data.getLatitude() : 0, isFail ? data.getLongitude() : 0);

            if (isFail) {
                info.setValid(PointHelper.isValidPoint(currentStartTime, latLng, currentPeriod));
            } else {
                info.setValid(false);
            }
            LogUtils.d(TAG, "定位成功：" + info.toString());
            // When the newest stored point already falls in this period's interval it is dropped,
            // so each interval keeps only its latest point.
            if (list == null || list.size() == 0) {
                list = new ArrayList<>();
            } else {
                LocationInfo remove = list.get(list.size() - 1);
                boolean done = PointHelper.havePoint(currentPeriod, getCurrentStartTime(), remove);
                if (done) {
                    LogUtils.d(TAG, "已有此间隔内的点：" + info.toString());
                    list.remove(list.size() - 1);
                }
            }
            LogUtils.d(TAG, "是否是有效点："
                    + PointHelper
                    .isValidPoint(currentStartTime, latLng, currentPeriod));
            LogUtils.d(TAG, "是否第一次定位的点:isFristLocation=" + isFristLocation);
            // The save branch follows isValidPoint on latLng, not the valid flag set above; a
            // valid point keeps the type it already carries, an invalid one is saved with type 0.
            if (PointHelper.isValidPoint(currentStartTime, latLng, currentPeriod)) {
                setPointTypeSave(info, list, info.getType());
                LogUtils.d(TAG, "签到状态---" + currentPeriod.getSignStatus());
                // Every valid-point branch uploads the full list and resets the counter, so the
                // next start refreshes the schedule; the branches differ only in their log text
                // and in clearing isFristLocation.
                if (isFristLocation) {
                    LogUtils.d(TAG, "第一次定位成功并上传");
                    isFristLocation = false;
                    AttendanceUpdateUtil.getAttentanceInstall().updatePointLocal(this, list, TAG, false);
                    TIME_UPDATE_COUNT = 0;
                } else if (currentPeriod.getSignStatus() == 1) {
                    LogUtils.d(TAG, "考勤开始前十分钟---未签到---实时上传");
                    AttendanceUpdateUtil.getAttentanceInstall().updatePointLocal(this, list, TAG, false);
                    TIME_UPDATE_COUNT = 0;
                } else {
                    LogUtils.d(TAG, "不是第一次定位的点，且没到上传时机");
                    AttendanceUpdateUtil.getAttentanceInstall().updatePointLocal(this, list, TAG, false);
                    TIME_UPDATE_COUNT = 0;
                }
            } else {
                setPointTypeSave(info, list, 0);
                LogUtils.d(TAG, "---无效点---");
            }
            //下一时段待签到时，再为当前时段保存一次
            if (havePoint) {
                // The original period is passed here, not the next one chosen above.
                vaildLocationState(mTodayPeriod, true, isFail, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole list is persisted after each append, so the stored file always matches the
     * in-memory list.
     */
    private void setPointTypeSave(LocationInfo info, List<LocationInfo> list, int type) {
        info.setType(type);
        list.add(info);
        PointHelper.savePoint(this, list);
    }

    public void checkMessageVaild() {
        // When preCheck fails, any queued check message 1000 is removed so no further checks run.
        if (!preCheck()) {
            mHandler.removeMessages(1000);
            return;
        }
        initHandler();
        // Sending only when none is queued keeps at most one pending check.
        if (!mHandler.hasMessages(1000)) {
            mHandler.sendEmptyMessage(1000);
        }
    }

    /**
     * Stores the refreshed schedule and recomputes the current period from it.
     */
    @Override
    public void updateTodayAttendance(TodayAttendance mAttendanceDay) {
        this.mAttendanceDay = mAttendanceDay;
        mTodayPeriod = PointHelper.getCurrentPeriod(getCurrentStartTime(), this.mAttendanceDay);
    }

    /**
     * The newest point is passed as null, so shouldLocate decides as if nothing were stored yet;
     * the fix is then treated as the first location.
     */
    @Override
    public void updateFristVaildState(boolean isVaild) {
        //判断是否需要第一次定位
        if (mTodayPeriod != null && isVaild && preCheck()
                && PointHelper.shouldLocate(null, mTodayPeriod, getCurrentStartTime())) {
            isFristLocation = true;
            isStartLoction = true;
            LogUtils.d(TAG, "第一次定位启动开启定位");
            mLocationHelper.requestLocation(false);
        } else {
            LogUtils.d(TAG, "第一次不再工作时间段");
        }
    }
    //请求忽略电池优化（锤子手机除外）
    public static void isIgnoreBatteryOption(Activity activity) {
        // For this brand string the method returns without asking.
        if("SMARTISAN".equals(Build.BRAND)) return;
        try {
            Intent intent = new Intent();
            String packageName = activity.getPackageName();
            PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            // The system dialog is opened only when the package is not already exempt; any failure
            // to start it is swallowed.
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopService(Context context) {
        // Start and stop both delegate to DaemonHolder with this class.
        DaemonHolder.stopService(context,  MiningPointService.class);
    }

    public static void startService(Context context) {
        DaemonHolder.startService(context, MiningPointService.class);
    }


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any foreground notification left by onCreate.
        stopForeground(true);
        LogUtils.d(TAG, "服务onDestroy");
    }
}
