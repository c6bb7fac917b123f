/*
 * Base class for a background attendance-location service. On creation it fetches the location
 * helper, creates a handler that routes MSG_CHECK to the subclass's checkUpdate, and registers one
 * receiver for app and system broadcasts. The receiver stores the day's attendance data and hands
 * work to the subclass hooks updateTodayAttance and uploadAttendance. On loss of connectivity it
 * schedules a delayed recheck that may post a throttled notification. startAlarm begins a
 * one-minute loop that broadcasts the rerun action; the same receiver answers it by taking a short
 * wake lock and starting MiningPointService, and onDestroy cancels this loop.
 */
package com.syderen.attendance.service;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.selmeria.attendance.OnePixelActivity;
import com.selmeria.attendance.R;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.common.step.TodayAttendance;
import com.selmeria.common.utils.LocationPointHelper;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.NetworkUtil;
import com.selmeria.common.utils.NotificationUtils;
import com.selmeria.map.entity.LocationData;

abstract public class MiningPointReceiverService extends Service {

    final protected static String TAG = "MiningPointReceiverService";
    /**
     * Also used as the id of the foreground notification in setServiceForeground.
     */
    protected static final int MSG_CHECK = 1000;
    protected static final long REPEAT_1MINUTE_TIME = 60 * 1000;
    protected static final long REPEAT_2MINUTE_TIME = 120 * 1000;

    protected static final String ACTION_CHECK_PER_MINUTE = "action_check_per_minute";

    private static final String HOME_CLASS_NAME = "com.selmeria.entry.MainActivity";

    protected Handler mHandler;

    protected long mCurrentStartTime;
    protected boolean isOpenFrist = false;
    protected boolean isFristLocation = false;
    protected boolean isStartLoction = false;

    protected LocationPointHelper mLocationHelper;
    protected TodayAttendance mAttendanceDay;

    protected int TIME_UPDATE_COUNT = 0;
    protected static final long MAX_UPDATE_COUNT = 10;

    /**
     * Time of the last error notification. It starts at zero, so the first check compares the full
     * current time against the interval and passes.
     */
    private long mPreRemindTime;
    /**
     * Minimum gap between network-error notifications, 15 minutes by default. The remind-interval
     * broadcast overwrites it, and a missing extra yields 0, which lets every check through.
     */
    private long mRemindInterval = 15 * 60 * 1000L;

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationHelper = LocationPointHelper.getInstance();

        // The handler must exist before the receiver is registered, because the connectivity
        // branch posts to mHandler.
        initHandler();
        initReceiver();
    }

    protected void initHandler() {
        if (null == mHandler) {
            mHandler = new LoadHandler();
        }
    }

    private void initReceiver() {
        IntentFilter filter = new IntentFilter("action_update_attendance");
        filter.addAction("action_update_remind_interval");
        filter.addAction("action_update_attendance_location");
        filter.addAction("action_switch_company");
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(ACTION_RERUN);

        // Registered as not exported, so other apps cannot send these custom actions, while
        // protected system broadcasts such as screen on and off still arrive.
        if (null != mUpdateReceiver) {
            ContextCompat.registerReceiver(this, mUpdateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    protected BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {
            try {
                // The concatenation runs only for a non-null intent; a null intent logs null.
                LogUtils.d(TAG, null == intent ? null : intent.toString() + "收到广播");
                if (null == intent) {
                    return;
                }

                String action = intent.getAction();

                if ("action_update_attendance".equals(action)) {
                    // This replaces the stored day even when the extra is absent, leaving
                    // mAttendanceDay null, so later preCheck and showErrorDialog calls bail out.
                    // The update_time flag then decides whether to refresh anyway.
                    mAttendanceDay = intent.getParcelableExtra("value");
                    if (null != mAttendanceDay) {
                        LogUtils.d(TAG, "Data was updated...");
                        updateTodayAttance();
                    } else {
                        boolean updateTime = intent.getBooleanExtra("update_time", false);
                        LogUtils.d(TAG, "updateTime=" + updateTime);
                        if (updateTime) {
                            updateTodayAttance();
                        }
                    }
                } else if ("action_update_remind_interval".equals(action)) {
                    mRemindInterval = intent.getLongExtra("remind_interval", 0);
                } else if ("action_switch_company".equals(action)) {
                    updateTodayAttance();
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {// 开启1个像素的activity
                    OnePixelActivity.startOnePixel(context);
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {// 关闭1个像素的activity
                    context.sendBroadcast(new Intent("action_finish"));
                } else if (ACTION_RERUN.equals(action)) {
                    // The 10-second wake lock keeps the CPU awake while the start request for
                    // MiningPointService is dispatched.
                    acquireWakeLock();
                    startAttendService(context);
                } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                    if (null == cm) {
                        return;
                    }

                    NetworkInfo network = cm.getActiveNetworkInfo();

                    if (null == network || !network.isAvailable()) {
                        // Waits 30 seconds and lets the runnable test the network again, so a
                        // brief drop does not produce an alert.
                        mHandler.postDelayed(mShowErrorRunnable, 30 * 1000L);
                    }

                } else if ("action_update_attendance_location".equals(action)) {
                    LocationData data = intent.getParcelableExtra("data");
                    uploadAttendance(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Runnable mShowErrorRunnable = new Runnable() {

        @Override
        public void run() {
            if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
                showErrorDialog();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Posts a notification after three guards: day data exists, the user is not off work, and the
     * remind interval has elapsed. With a 15-minute interval and the last reminder at T, a check
     * at T+10 minutes sees 600000 < 900000 and skips it; a check at T+16 minutes sends it.
     */
    private void showErrorDialog() {
        if (null == mAttendanceDay) {
            LogUtils.d(TAG, "Today has no periods, do nothing!!!");
            return;
        }

        if (mAttendanceDay.isOffWork()) {
            LogUtils.d(TAG, "User was off work, do nothing!");
            return;
        }

        if (System.currentTimeMillis() - mPreRemindTime < mRemindInterval) {
            LogUtils.d(TAG, "May be remind next time!!!");
            return;
        }

        sendErrorNotification();

        // Recording the time only after sending starts a new throttle window.
        mPreRemindTime = System.currentTimeMillis();
    }

    private void sendErrorNotification() {
        Intent intent = new Intent();
        // The home activity is addressed by class name, and the activity is started in a new task
        // because the caller is a service.
        intent.setClassName(getPackageName(), HOME_CLASS_NAME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        NotificationUtils.createNotification(this, intent, getString(R.string.app_name), getString(R.string.gps_error_alert));
    }

    /**
     * 开启定位服务
     */
    protected void startAttendService(Context context) {
        Intent intent = new Intent(getApplicationContext(), MiningPointService.class);
        intent.setAction(ACTION_CHECK_PER_MINUTE);

        context.startService(intent);
    }

    private PowerManager mPowerManager = null;
    private PowerManager.WakeLock mWakeLock = null;

    /**
     * 获取电源锁，保持该服务在屏幕熄灭时仍然获取CPU时，保持运行
     */
    @SuppressLint("InvalidWakeLockTag")
    public void acquireWakeLock() {
        // The lock is created once. setReferenceCounted(false) means repeated acquires do not
        // stack and a single release frees it.
        if (mPowerManager == null) {
            mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "wakeLockUtil");
            if (null != mWakeLock) {
                mWakeLock.setReferenceCounted(false);
            }
        }

        if (null != mWakeLock) {
            // Each call renews a 10-second timeout, so a rerun every minute keeps the CPU awake
            // for only a short burst each time.
            mWakeLock.acquire(10000);
            LogUtils.d(TAG, "WakeLock.acquire(10000) success");
        }
    }

    private static final String ACTION_RERUN = "action_rerun_ideal_link_gwy";
    private final Intent mRerunIntent = new Intent(ACTION_RERUN);

    @SuppressLint("Wakelock")
    protected synchronized void startAlarm(long delay) {
        LogUtils.d(TAG, "startAlarm delay = " + delay);

        if (null != sendHand) {
            // Removing any pending run first leaves exactly one loop, even when startAlarm is
            // called again. The method is synchronized so concurrent callers do not interleave the
            // remove and post.
            sendHand.removeCallbacks(runnable);
            sendHand.postDelayed(runnable, delay);
        }
    }

    protected long mLastRunTime;

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            LogUtils.d(TAG, "runnable执行");

            mLastRunTime = System.currentTimeMillis();

            // The runnable reposts itself before signalling, so it repeats every minute. For
            // example, startAlarm(5000) broadcasts at 5 s, 65 s, 125 s and so on, until onDestroy
            // or a new startAlarm removes it.
            sendHand.postDelayed(this, 60 * 1000);
            sendHand.sendEmptyMessage(0);
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread constructing the service, which is
     * the main thread.
     */
    private Handler sendHand = new Handler() {
        public void handleMessage(android.os.Message msg) {
            LogUtils.d(TAG, "sendHand执行");
            // mUpdateReceiver answers this broadcast in its ACTION_RERUN branch, closing the
            // keep-running loop.
            sendBroadcast(mRerunIntent);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        // The receiver must be unregistered here, since it was registered in onCreate with this
        // service as the context.
        unregisterReceiver(mUpdateReceiver);
        mHandler.removeMessages(MSG_CHECK);
        sendHand.removeCallbacks(runnable);

        releaseWakeLock();
    }

    public void releaseWakeLock() {
        if (null != mWakeLock) {
            // Nulling the field prevents a second release from later calls.
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * 设置前台服务
     */
    protected void setServiceForeground() {
        try {
            Intent intent = new Intent();
            intent.setClassName(getPackageName(), HOME_CLASS_NAME);
            // Request code 1 with FLAG_UPDATE_CURRENT reuses a single pending intent and refreshes
            // its extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setContentTitle(getText(R.string.app_name)).setContentText(getText(R.string.app_running_not_stop))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setSmallIcon(R.mipmap.icon_new);

            // A failure to enter the foreground is caught and only printed, so the service keeps
            // running in the background.
            startForeground(MSG_CHECK, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclass hook that refreshes the work scheduled for the current attendance day.
     */
    protected abstract void updateTodayAttance();

    /**
     * 上传定位数据
     *
     * @param data 定位数据
     */
    protected abstract void uploadAttendance(LocationData data);

    /**
     * Returns true only when the user is logged in, belongs to a company, day data has been
     * received and the day's own check passes for this context.
     */
    protected boolean preCheck() {
        if (!LoginInfoBean.getInstance().hasLogin()) {
            LogUtils.d(TAG, "User hasn't login, do nothing");
            return false;
        }

        if (!LoginInfoBean.getInstance().hasCompany()) {
            LogUtils.d(TAG, "User has no org, do nothing");
            return false;
        }

        if (null == mAttendanceDay) {
            return false;
        }

        return mAttendanceDay.check(this);
    }

    /**
     * Subclass hook run on the handler's thread whenever a MSG_CHECK message arrives.
     */
    protected abstract void checkUpdate();

    private class LoadHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Only MSG_CHECK is acted on; other message codes are ignored.
            switch (msg.what) {
                case MSG_CHECK:
                    checkUpdate();
                    break;
                default:
                    break;
            }
        }
    }
}
