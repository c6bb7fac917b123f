/*
 * Drives one user's location trace through LBSTraceClient and reports progress to a single
 * TraceMonitorListener. A successful start callback begins gathering and stamps the start time
 * once. If a listener is set, it also starts a one-second elapsed-time timer and a five-second
 * loop that re-reads the whole processed history track page by page and has MapUtil draw the
 * non-zero points. The stop callback halts both and records the end time. Start, paused and end
 * times and the status are saved in MMKV so a new process resumes them, and uploadPoints posts the
 * totals to the attendance server.
 */
package com.selmeria.attendance.track;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LocationMode;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.PushMessage;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TransportMode;
import com.selmeria.attendance.track.util.CommonUtil;
import com.selmeria.attendance.track.util.MapUtil;
import com.selmeria.base.BaseApplication;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.MMKVUtils;
import com.selmeria.utils.ToastUtil;
import com.idealink.qrcode.utils.NetUtil;
import com.sk.weichat.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TraceHelper {
    /**
     * Passed with PACK_INTERVAL to setInterval as the client's gather and pack intervals.
     */
    private static final int GATHER_INTERVAL = 5;
    private static final String MCODEPRE = "BAIDU_MCODE_SHA1_PLACEHOLDER;";
    /**
     * Also the period of the history re-query loop in seconds: RealTimeLocRunnable reposts itself
     * every 5 × 1000 = 5000 ms.
     */
    private static final int PACK_INTERVAL = 5;
    public static final String TAG = "TraceHelper";

    /**
     * 轨迹服务状态：未初始化
     */
    public static final int STATUS_RESET = 0x00;
    /**
     * 轨迹服务状态：已开启
     */
    public static final int STATUS_STARTED = 0x01;

    /**
     * 轨迹服务状态：已停止
     */
    public static final int STATUS_PAUSED = 0x02;

    /**
     * Only read when drawing history, where it makes the track drawn with its end marked; this
     * class never sets it itself, since a stop callback moves the status to STATUS_PAUSED.
     */
    public static final int STATUS_STOPTTED = 0x03;

    /**
     * 当前轨迹服务状态
     */
    private int mCurrentTrackStatus = STATUS_RESET;
    /**
     * Wall-clock ms when tracing first started; a start callback only sets it while it is 0, so
     * stopping and restarting keeps the original start until reset clears it. History queries
     * begin here.
     */
    private long mStartTime;
    /**
     * The time tracing last stopped; uploadPoints sends it as the track's end.
     */
    private long mEndTime;
    /**
     * Latest timer tick in ms: set to now on the first tick, then advanced 1000 per tick. It ends
     * the shown elapsed time and the uploaded duration.
     */
    private volatile long mPausedTime;
    /**
     * Track length in meters from the latest history response; uploadPoints sends it truncated to
     * whole meters.
     */
    private double mDistance;

    /**
     * Entity监听器
     */
    private OnEntityListener mEntityListener = null;
    /**
     * Track监听器
     */
    private OnTrackListener mTrackListener;
    /**
     * Trace监听器
     */
    private OnTraceListener mTraceListener = null;

    /**
     * Source of request tags, so each latest-point request gets a new number starting at 1.
     */
    private AtomicInteger mSequenceGenerator = new AtomicInteger();

    private LBSTraceClient mTraceClient;

    private Trace mTrace;
    /**
     * Service id sent with the trace, every location and history request, and the upload.
     */
    private long mServiceId = 223790;
    private LocRequest mLocRequest = null;

    /**
     * Adds no message handling; it only posts and delays RealTimeLocRunnable on the looper of the
     * thread that built this helper.
     */
    static class RealTimeHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    }


    /**
     * True while the history re-query loop should keep rescheduling itself; cleared by
     * stopRealTimeLoc.
     */
    private boolean isRealTimeRunning = false;
    private RealTimeHandler realTimeHandler;
    private RealTimeLocRunnable realTimeLocRunnable;

    /**
     * One request object reused by every call; queryHistoryTrack refills all its fields, and the
     * paging code also bumps its page index.
     */
    private HistoryTrackRequest historyTrackRequest  = new HistoryTrackRequest();
    //实体名称
    private String mCurrentEntityName ;
    /**
     * Set by the start and stop callbacks and saved in MMKV, but the constructor does not read
     * them back, so they start false in a new process.
     */
    private boolean isTraceStarted;
    private boolean isGatherStarted;

    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * 1-based page of the history query; reset to 1 by reset and by each re-query pass.
     */
    private int mPageIndex = 1;
    /**
     * Converted points gathered across all pages of the current pass, drawn once the last page
     * arrives.
     */
    private List<LatLng> mTrackPoints;

    private static TraceHelper sTraceHelper;
    /**
     * Keeps a second history query from starting while one, including its later pages, is in
     * flight.
     */
    private boolean isQueryingHistory = false;
    /**
     * Sole receiver of progress; while null, timer ticks do not advance mPausedTime and history
     * responses do not update the distance.
     */
    private TraceMonitorListener mTraceMonitorListener;


    /**
     * Restores the three times and the status from MMKV, then creates the client and wires the
     * trace listener before anything can start. A failure building the client is rethrown as
     * IllegalStateException. The entity name is the current user id.
     */
    private TraceHelper() {
        mStartTime = MMKVUtils.Companion.getInstance().decodeLong("TRACE_START_TIME");
        mPausedTime = MMKVUtils.Companion.getInstance().decodeLong("TRACE_PAUSED_TIME");
        mEndTime = MMKVUtils.Companion.getInstance().decodeLong("TRACE_END_TIME");
        mCurrentTrackStatus = MMKVUtils.Companion.getInstance().decodeInt("TRACE_STATUS", 0);
        realTimeHandler = new RealTimeHandler();
        try {
            mTraceClient = new LBSTraceClient(BaseApplication.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
        // Must run before setOnTraceListener below, since mTraceListener stays null until this
        // builds it.
        initTraceListener();
        mTraceClient.setInterval(GATHER_INTERVAL, PACK_INTERVAL);
        mTraceClient.setLocationMode(LocationMode.High_Accuracy);
        mTraceClient.setOnTraceListener(mTraceListener);

        mCurrentEntityName = UserInfoBean.getInstance().getUserId();
        mTrace = new Trace(mServiceId, mCurrentEntityName, false);

        mLocRequest = new LocRequest(mServiceId);

        mTrackPoints = new ArrayList<>();
    }

    /**
     * Lazily creates the single instance; the initTraceListener call is a no-op once the listeners
     * exist.
     */
    public static TraceHelper getInstance() {
        if (sTraceHelper == null) {
            sTraceHelper = new TraceHelper();
        }
        sTraceHelper.initTraceListener();
        return sTraceHelper;
    }


    /**
     * 方法用于切换轨迹及轨迹采集状态
     *
     * @param status 状态值
     */
    public void setCurrentTrackStatus(int status) {
        // Persisting on every change lets the next process resume the status; STATUS_RESET also
        // clears all timing, distance and collected points.
        mCurrentTrackStatus = status;
        MMKVUtils.Companion.getInstance().encode("TRACE_STATUS", mCurrentTrackStatus);
        if (mCurrentTrackStatus == STATUS_RESET) {
            reset();
        }
    }

    /**
     * Zeroing mPausedTime and mStartTime makes the next start stamp a fresh start time and the
     * first timer tick restart from now.
     */
    private void reset() {
        mStartTime = 0;
        mEndTime = 0;
        mPausedTime = 0;
        mDistance = 0;
        mPageIndex = 1;
        mTrackPoints.clear();
        MMKVUtils.Companion.getInstance().encode("TRACE_START_TIME", mStartTime);
        MMKVUtils.Companion.getInstance().encode("TRACE_END_TIME", mEndTime);
        MMKVUtils.Companion.getInstance().encode("TRACE_PAUSED_TIME", mPausedTime);
    }


    /**
     * Re-reads the user id so a trace started after a user change runs under the new entity name,
     * which history and latest-point queries also use.
     */
    public void startTrace() {
        mCurrentEntityName = UserInfoBean.getInstance().getUserId();
        mTrace.setEntityName(mCurrentEntityName);
        mTraceClient.startTrace(mTrace, null);
    }


    public void endTrace() {
        // Results reach onStopTraceCallback, which stops the timer and the re-query loop.
        mTraceClient.stopTrace(mTrace, mTraceListener);
    }


    private int getTag() {
        return mSequenceGenerator.incrementAndGet();
    }

    /**
     * With network and an active trace, asks for the latest denoised point with a 100 m radius
     * threshold, answered via onTrackListener. Offline or before the trace starts, it asks for a
     * real-time fix answered via onEntityListener, so callers must supply both listeners.
     */
    public void getCurrentLocation(OnEntityListener onEntityListener, OnTrackListener onTrackListener) {
        if (NetUtil.isGprsOrWifiConnected(BaseApplication.getInstance())) {
            if (isTraceStarted) {
                LatestPointRequest latestPointRequest = new LatestPointRequest(getTag(), mServiceId,
                        mCurrentEntityName);
                ProcessOption processOption = new ProcessOption();
                processOption.setNeedDenoise(true);
                processOption.setRadiusThreshold(100);
                latestPointRequest.setProcessOption(processOption);
                mTraceClient.queryLatestPoint(latestPointRequest, onTrackListener);
            } else {
                mTraceClient.queryRealTimeLoc(mLocRequest, onEntityListener);
            }
        } else {
            mTraceClient.queryRealTimeLoc(mLocRequest, onEntityListener);
        }
    }

    /**
     * Asks for one 5000-point page of the processed track from mStartTime to now, with times in
     * seconds, e.g. 90500 ms becomes 90. Returns at once if a query is already running; the
     * callback clears the flag and fetches any further pages.
     */
    public void queryHistoryTrack() {
        if (isQueryingHistory) {
            return;
        }
        isQueryingHistory = true;
        historyTrackRequest.setServiceId(mServiceId);
        historyTrackRequest.setEntityName(mCurrentEntityName);
        historyTrackRequest.setStartTime(mStartTime / 1000);
        historyTrackRequest.setEndTime(TimeUtils.sk_time_current_time_long() / 1000);
        historyTrackRequest.setPageIndex(mPageIndex);
        historyTrackRequest.setPageSize(5000);
        historyTrackRequest.setProcessed(true);
        historyTrackRequest.setSortType(mSortType);

        ProcessOption processOption = new ProcessOption();
        // 设置需要去噪
        processOption.setNeedDenoise(true);
        // 设置需要抽稀
        processOption.setNeedVacuate(true);
        // 设置需要绑路
        processOption.setNeedMapMatch(true);
        // 设置精度阈值 （超过100米的点被过滤掉）
        processOption.setRadiusThreshold(100);
        // 设置交通方式
        processOption.setTransportMode(TransportMode.auto);

        historyTrackRequest.setProcessOption(processOption);
        historyTrackRequest.setSupplementMode(SupplementMode.walking);
        mTraceClient.queryHistoryTrack(historyTrackRequest, mTrackListener);
    }

    /**
     * Builds the history and trace listeners once; later calls return at the first check.
     */
    private void initTraceListener() {
        if (mTrackListener != null) return;
        mTrackListener = new OnTrackListener() {
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse response) {

                // On non-zero status or zero total no points are added, but the paging check below
                // still runs, so the flag is cleared and the map redrawn.
                int total = response.getTotal();
                if (response.getStatus() != 0) {
                    LogUtils.e(TAG, response.getMessage());
                } else {
                    if (total == 0) {
                        LogUtils.e(TAG, "查询失败 无可用数据");
                    } else {
                        List<TrackPoint> points = response.getTrackPoints();
                        if (null != points) {
                            for (TrackPoint trackPoint : points) {
                                // Zero-coordinate points are dropped before conversion to map
                                // coordinates.
                                if (!CommonUtil.isZeroPoint(trackPoint.getLocation().getLatitude(), trackPoint
                                        .getLocation().getLongitude())) {
                                    mTrackPoints.add(MapUtil.convertTrace2Map(trackPoint.getLocation()));
                                }
                            }
                        }
                        if (mTraceMonitorListener != null) {
                            mDistance = response.getDistance();
                            // Meters to kilometers with two decimals, e.g. 1234.5 m shows "1.23".
                            String distanceStr = String.format("%.2f", (mDistance / 1000));
                            mTraceMonitorListener.onDistance(distanceStr);
                            resumeTimeWithPaused();
                        }
                    }

                }
                // Pages until every point is read. With total 12000 the checks are 12000 > 5000
                // (page 2), then 12000 > 10000 (page 3), then 12000 > 15000 fails, so three pages
                // are drawn together. The flag must drop before the recursive call or the guard
                // would return.
                if (total > (mPageIndex * 5000)) {
                    historyTrackRequest.setPageIndex(++mPageIndex);
                    isQueryingHistory = false;
                    queryHistoryTrack();
                } else {
                    // The end is marked only when the status is STATUS_STOPTTED.
                    MapUtil.getInstance().drawHistoryTrack(mTrackPoints, mSortType, mCurrentTrackStatus == STATUS_STOPTTED);
                    isQueryingHistory = false;
                }
            }

            @Override
            public void onDistanceCallback(DistanceResponse response) {
                super.onDistanceCallback(response);
            }

            @Override
            public void onLatestPointCallback(LatestPointResponse response) {
                super.onLatestPointCallback(response);
            }
        };


        mTraceListener = new OnTraceListener() {

            @Override
            public void onBindServiceCallback(int i, String s) {
                LogUtils.e(TAG, String.format("onBindServiceCallback, errorNo:%d, message:%s ", i, s));
            }

            @Override
            public void onStartTraceCallback(int i, String s) {
                // Code 0 and any code of 10003 or higher count as started. Gathering is requested
                // at once, and mStartTime is stamped only on the first start. The timer and
                // re-query loop start only if a listener is set.
                if (i == 0 || 10003 <= i) {
                    isTraceStarted = true;
                    MMKVUtils.Companion.getInstance().encode("IS_TRACE_STARTED", true);
                    mTraceClient.startGather(null);
                    if (mStartTime == 0) {
                        mStartTime = TimeUtils.sk_time_current_time_long();
                        MMKVUtils.Companion.getInstance().encode("TRACE_START_TIME", mStartTime);
                    }
                    if (null != mTraceMonitorListener) {
                        mTraceMonitorListener.onStartTrace();
                        startTimeDu();
                        startRealTimeLoc();
                    }
                    setCurrentTrackStatus(STATUS_STARTED);

                } else {
                    if (null != mTraceMonitorListener) {
                        mTraceMonitorListener.onError();
                    }
                }
                LogUtils.e(TAG, String.format("onStartTraceCallback, errorNo:%d, message:%s ", i, s));
            }

            @Override
            public void onStopTraceCallback(int i, String s) {
                // Codes 0 and 11004 count as stopped. The status goes to STATUS_PAUSED, not
                // STATUS_RESET, so mStartTime and mPausedTime survive and a restart continues the
                // elapsed time.
                if (i == 0 || 11004 == i) {
                    isTraceStarted = false;
                    isGatherStarted = false;
                    MMKVUtils.Companion.getInstance().encode("IS_TRACE_STARTED", false);
                    MMKVUtils.Companion.getInstance().encode("IS_GATHER_STARTED", false);
                    if (null != mTraceMonitorListener) {
                        mTraceMonitorListener.onStopTrace();
                    }
                    endTimeDu();
                    stopRealTimeLoc();
                    setCurrentTrackStatus(STATUS_PAUSED);
                    // The end is the time the trace stopped.
                    mEndTime = TimeUtils.sk_time_current_time_long();
                    MMKVUtils.Companion.getInstance().encode("TRACE_END_TIME", mEndTime);
                } else {
                    if (null != mTraceMonitorListener) {
                        mTraceMonitorListener.onError();
                    }
                }
                LogUtils.e(TAG, String.format("onStopTraceCallback, errorNo:%d, message:%s ", i, s));
            }

            @Override
            public void onStartGatherCallback(int i, String s) {


                // Codes 0 and 12003 count as gathering started.
                if (i == 0 || 12003 == i) {
                    isGatherStarted = true;
                    MMKVUtils.Companion.getInstance().encode("IS_GATHER_STARTED", true);
                    if (null != mTraceMonitorListener) {
                        mTraceMonitorListener.onStartGather();
                    }
                } else {
                    if (null != mTraceMonitorListener) {
                        mTraceMonitorListener.onError();
                    }
                }
                LogUtils.e(TAG, String.format("onStartGatherCallback, errorNo:%d, message:%s ", i, s));
            }

            @Override
            public void onStopGatherCallback(int i, String s) {
                // Codes 0 and 13003 count as gathering stopped.
                if (i == 0 || 13003 == i) {
                    isGatherStarted = false;
                    MMKVUtils.Companion.getInstance().encode("IS_GATHER_STARTED", false);
                    if (null != mTraceMonitorListener) {
                        mTraceMonitorListener.onStopGather();
                    }
                } else {
                    if (null != mTraceMonitorListener) {
                        mTraceMonitorListener.onError();
                    }
                }

                LogUtils.e(TAG, String.format("onStopGatherCallback, errorNo:%d, message:%s ", i, s));
            }

            @Override
            public void onPushCallback(byte b, PushMessage pushMessage) {

                // Message types outside 3 to 4 are logged by text and dropped; in that range a
                // message is logged only when it carries no fence alarm info.
                if (b < 0x03 || b > 0x04) {
                    LogUtils.e(TAG, pushMessage.getMessage());
                    return;
                }
                if (pushMessage.getFenceAlarmPushInfo() == null) {
                    LogUtils.e(TAG, String.format("onPushCallback, messageType:%d, messageContent:%s ", b,
                            pushMessage));
                }

            }

            @Override
            public void onInitBOSCallback(int i, String s) {
                LogUtils.e(TAG, String.format("onInitBOSCallback, errorNo:%d, message:%s ", i, s));
            }
        };

    }

    /**
     * 周期性重新查询历史轨迹
     */
    class RealTimeLocRunnable implements Runnable {

        /**
         * Delay between runs in seconds.
         */
        private int interval = 0;

        public RealTimeLocRunnable(int interval) {
            this.interval = interval;
        }

        @Override
        public void run() {
            // A pass already in flight is not restarted, but the next run is still scheduled. A
            // new pass starts from page 1 with an empty point list, so the map is redrawn from
            // scratch.
            if (isRealTimeRunning) {
                if (!isQueryingHistory) {
                    mPageIndex = 1;
                    mTrackPoints.clear();
                    queryHistoryTrack();
                }
                realTimeHandler.postDelayed(this, interval * 1000);
            }

        }

    }

    /**
     * Does nothing if the loop already runs; the first pass is posted with no delay.
     */
    public void startRealTimeLoc() {
        if (isRealTimeRunning) {
            return;
        }
        isRealTimeRunning = true;
        realTimeLocRunnable = new RealTimeLocRunnable(PACK_INTERVAL);
        realTimeHandler.post(realTimeLocRunnable);
    }

    /**
     * Removing the pending callback stops the loop now instead of waiting for the next run to see
     * the cleared flag.
     */
    public void stopRealTimeLoc() {
        isRealTimeRunning = false;
        if (null != realTimeHandler && null != realTimeLocRunnable) {
            realTimeHandler.removeCallbacks(realTimeLocRunnable);
        }
        mTraceClient.stopRealTimeLoc();
    }

    /**
     * Formats a millisecond span as zero-padded hours, minutes and seconds, with hours not capped:
     * 3723000 gives "01:02:03", 90000000 gives "25:00:00".
     */
    private static String formatInterval(final long l) {
        long hr = TimeUnit.MILLISECONDS.toHours(l);
        long min = TimeUnit.MILLISECONDS.toMinutes(l - TimeUnit.HOURS.toMillis(hr));
        long sec = TimeUnit.MILLISECONDS.toSeconds(l - TimeUnit.HOURS.toMillis(hr) - TimeUnit.MINUTES.toMillis(min));
        long ms = TimeUnit.MILLISECONDS.toMillis(l - TimeUnit.HOURS.toMillis(hr) - TimeUnit.MINUTES.toMillis(min) - TimeUnit
                .SECONDS.toMillis(sec));
        return String.format("%02d:%02d:%02d", hr, min, sec);
    }


    public void markEnd() {
        MapUtil.getInstance().drawHistoryTrack(mTrackPoints, mSortType, true);
    }

    /**
     * Starts a one-second Timer unless one is running. The first tick sets mPausedTime to now;
     * later ticks add exactly 1000, so time while stopped is not counted. Stopping after one
     * minute and restarting an hour later resumes from 00:01:00, not 01:01:00. Ticks run on the
     * Timer thread and are persisted every second.
     */
    public void startTimeDu() {
        if (null == mTimerTask) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (null != mTraceMonitorListener) {
                        if (mPausedTime == 0) {
                            mPausedTime = TimeUtils.sk_time_current_time_long();
                        } else {
                            mPausedTime = mPausedTime + 1000;
                        }
                        MMKVUtils.Companion.getInstance().encode("TRACE_PAUSED_TIME", mPausedTime);
                        resumeTimeWithPaused();
                    }
                }
            };
            mTimer = new Timer();
            // delay 为定时器初次执行时的延时，单位：毫秒
            // peroid 为定时器重复执行时的间隔，单位：毫秒
            mTimer.schedule(mTimerTask, 0, 1000);
        }

    }

    /**
     * Elapsed time is mPausedTime minus mStartTime. Does nothing if mTraceMonitorListener is
     * null.
     */
    private void resumeTimeWithPaused() {
        // Uses the last tick rather than the clock, so the value only grows while the timer runs.
        long play_time = mPausedTime - mStartTime;
        // Read once into a local so a concurrent destroy cannot null it between the check and the
        // call.
        TraceMonitorListener listener = mTraceMonitorListener;
        if (null != listener) {
            listener.onTime(formatInterval(play_time));
        }
    }


    /**
     * A cancelled Timer cannot be reused, so both are dropped and startTimeDu builds new ones.
     */
    public void endTimeDu() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimerTask.cancel();
            mTimerTask = null;
            mTimer = null;
        }
    }


    private SortType mSortType = SortType.asc;

    /**
     * Posts user, org, service id, times and distance to the attendance server. mEndTime is set
     * only by a stop callback, so call this after a stop. A server-side failure shows its message
     * as a toast and reports it; transport errors are reported without a toast.
     */
    public void uploadPoints(Activity activity, UploadListener uploadListener) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("orgId", OrgInfoBean.getInstance().getOrgId());
        dataMap.put("orgName", OrgInfoBean.getInstance().getName());
        dataMap.put("userId", UserInfoBean.getInstance().getUserId());
        dataMap.put("userName", UserInfoBean.getInstance().getUserName());
        dataMap.put("baiduServiceId", mServiceId);
        // The elapsed time shown, without stopped periods, in whole seconds, e.g. 3723000 ms gives
        // 3723.
        long totalTime = (mPausedTime - mStartTime) / 1000;
        dataMap.put("distanceTime", totalTime);
        dataMap.put("trajectoryStartTime", TimeUtils.f_long_2_str(mStartTime));
        dataMap.put("trajectoryEndTime", TimeUtils.f_long_2_str(mEndTime));
        // Truncated to whole meters, e.g. 1234.9 sends "1234".
        dataMap.put("trajectoryDistance", (long) mDistance + "");
        // Mcode：SHA1;包名
        dataMap.put("baiduMcode", MCODEPRE + activity.getPackageName() );
        // uploadListener is called without a null check, so it must be non-null.
        HttpManager.doPost("ideal-new-attend//api/attend/trajectory/uploadTrajectoryInfo", dataMap, new RxCallback(activity, true) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    uploadListener.onSuccess();
                } else {
                    ToastUtil.showToast(activity, result.getMessage());
                    uploadListener.onError(result.getMessage());
                }
            }

            @Override
            public void onError(int code, String error) {
                uploadListener.onError(error);

            }

        });
    }





    /**
     * Only detaches the listener. The trace, timer and re-query loop keep running, but ticks no
     * longer advance mPausedTime and history no longer updates the distance.
     */
    public void destroy() {
        mTraceMonitorListener = null;
    }


    public int getTrackStatus() {
        return mCurrentTrackStatus;
    }

    public boolean isGatherStarted() {
        return isGatherStarted;
    }

    public boolean isTraceStarted() {
        return isTraceStarted;
    }


    public void setTraceMonitorListener(TraceMonitorListener traceMonitorListener) {
        mTraceMonitorListener = traceMonitorListener;
    }

    public interface UploadListener {
        void onSuccess();

        void onError(String errorMsg);
    }

    /**
     * onTime can arrive from the Timer's background thread as well as from history callbacks, so
     * implementers must switch threads before touching views.
     */
    public interface TraceMonitorListener {
        void onStartTrace();

        void onStopTrace();

        void onStartGather();

        void onStopGather();

        void onError();

        void onTime(String time);


        /**
         * Receives the distance in kilometers with two decimals.
         */
        void onDistance(String time);
    }

}
