/*
 * Fetches a finished trace from the Baidu trace service and draws it on the shared map. init sets
 * the entity (the current user's id), the service id and a millisecond time window, and creates
 * the LBSTraceClient; it must run before queryHistoryTrack. queryHistoryTrack requests denoised,
 * map-matched points in pages of 5000, and the track listener keeps the non-zero points, asks for
 * further pages until the total is covered, then hands the list to MapUtil to draw. All of this
 * lives in one lazily created instance, and destroy resets the window, page and points for the
 * next use.
 */
package com.selmeria.attendance.track.detail;

import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LocationMode;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TransportMode;
import com.selmeria.attendance.track.util.CommonUtil;
import com.selmeria.attendance.track.util.MapUtil;
import com.selmeria.base.BaseApplication;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TraceDetailHelper {
    /**
     * Stays null if construction in init throws.
     */
    private LBSTraceClient mTraceClient;
    /**
     * Default only; init replaces it with the caller's service id.
     */
    private long mServiceId = 223790L;
    private String mCurrentEntityName;
    private OnTrackListener mTrackListener;
    private OnTraceListener mTraceListener = null;
    /**
     * Collects points across all pages of one query; emptied by reset and replaced by init.
     */
    private List<LatLng> mTrackPoints;// 轨迹坐标点集合
    private static final int GATHER_INTERVAL = 5; // 定位周期，单位：seconds
    private static final int PACK_INTERVAL = 5; // 打包周期，单位：seconds
    public static final String TAG = "TraceDetailHelper";
    private static TraceDetailHelper sTraceDetailHelper;
    private long mStartTime;
    private long mEndTime;
    private SortType mSortType = SortType.asc;
    private static final String MCODEPRE = "YOUR_MCODE;";
    private HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest();
    /**
     * One-based page number, advanced by the listener while more points remain.
     */
    private int mPageIndex = 1;
    /**
     * Set while a query is in flight so a second call is ignored; the listener clears it.
     */
    private boolean isQueryingHistory = false;

    private TraceDetailHelper() {

    }

    public void init(long serviceId, long startTime, long endTime) {
        // The entity queried is the logged-in user's id, so only that user's trace is loaded.
        mCurrentEntityName = UserInfoBean.getInstance().getUserId();
        this.mServiceId = serviceId;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        try {
            mTraceClient = new LBSTraceClient(BaseApplication.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        initTraceListener();
        // Gather and pack every 5 seconds, per the constants above.
        mTraceClient.setInterval(GATHER_INTERVAL, PACK_INTERVAL);
        mTraceClient.setLocationMode(LocationMode.High_Accuracy);
        mTraceClient.setOnTraceListener(mTraceListener);
        // A fresh list on each init discards points from an earlier trace.
        mTrackPoints = new ArrayList<>();
    }

    public static TraceDetailHelper getInstance() {
        if (sTraceDetailHelper == null) {
            sTraceDetailHelper = new TraceDetailHelper();
        }
        // Called on every lookup, but initTraceListener returns early once the listener exists, so
        // it is built only once.
        sTraceDetailHelper.initTraceListener();
        return sTraceDetailHelper;
    }

    /**
     * Clears the query window and points but keeps the client, service id and entity name.
     */
    private void reset() {
        mStartTime = 0;
        mEndTime = 0;
        mPageIndex = 1;
        mTrackPoints.clear();
    }

    public void queryHistoryTrack() {
        if (isQueryingHistory) return;
        isQueryingHistory = true;
        historyTrackRequest.setServiceId(mServiceId);
        historyTrackRequest.setEntityName(mCurrentEntityName);
        // The window is held in milliseconds and sent in seconds with truncation, e.g. 1234567 ms
        // becomes 1234.
        historyTrackRequest.setStartTime(mStartTime / 1000);
        historyTrackRequest.setEndTime(mEndTime / 1000);
        historyTrackRequest.setPageIndex(mPageIndex);
        // Page size 5000 must match the 5000 used in the listener's paging test.
        historyTrackRequest.setPageSize(5000);
        // Processed output is requested so the ProcessOption below takes effect.
        historyTrackRequest.setProcessed(true);
        historyTrackRequest.setSortType(SortType.asc);
        ProcessOption processOption = new ProcessOption();
        // 设置需要去噪
        processOption.setNeedDenoise(true);
        // 设置需要抽稀
        processOption.setNeedVacuate(true);
        // 设置需要绑路
        processOption.setNeedMapMatch(true);
        // 设置精度过滤
        processOption.setRadiusThreshold(100);
        // 设置交通工具为汽车
        processOption.setTransportMode(TransportMode.auto);
        historyTrackRequest.setProcessOption(processOption);
        // 设置里程填充方式为步行
        historyTrackRequest.setSupplementMode(SupplementMode.walking);
        mTraceClient.queryHistoryTrack(historyTrackRequest, mTrackListener);
    }

    private void initTraceListener() {
        if (mTrackListener != null) return;
        mTrackListener = new OnTrackListener() {
            @Override
            public void onHistoryTrackCallback(final HistoryTrackResponse response) {
                // Total counts points over all pages, not just this response.
                int total = response.getTotal();
                if (0 != response.getStatus()) {
                    com.selmeria.common.utils.LogUtils.e(TAG, response.getMessage());
                } else if (0 == total) {
                    LogUtils.e(TAG, "查询失败 无可用数据");
                } else {
                    List<TrackPoint> points = response.getTrackPoints();
                    if (null != points) {
                        for (TrackPoint trackPoint : points) {
                            // Points at the zero coordinate are skipped before conversion to map
                            // coordinates.
                            if (!CommonUtil.isZeroPoint(trackPoint.getLocation().getLatitude(),
                                    trackPoint.getLocation().getLongitude())) {
                                mTrackPoints.add(MapUtil
                                        .convertTrace2Map(trackPoint.getLocation()));
                            }
                        }
                    }
                }
                // 还有未取完的分页时继续查询下一页
                if (total > mPageIndex * 5000) {
                    // Example: with a total of 12000, page 1 covers 5000 and page 2 covers 10000,
                    // so page 3 is requested; after it 15000 is not below the total, so the track
                    // is drawn. The flag is cleared first so the recursive call is not rejected.
                    mPageIndex++;
                    historyTrackRequest.setPageIndex(mPageIndex);
                    isQueryingHistory = false;
                    queryHistoryTrack();
                } else {
                    // Drawing happens once, after the last page, with everything gathered so far,
                    // also when the status or total check above failed.
                    MapUtil.getInstance().drawHistoryTrack(mTrackPoints, mSortType, true);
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
    }

    public void destroy() {
        reset();
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, e.g. 3723000 becomes "01:02:03"; hours
     * do not wrap, so 90000000 gives "25:00:00", and leftover milliseconds are dropped.
     */
    public String formatInterval(long millis) {
        long hour = TimeUnit.MILLISECONDS.toHours(millis);
        millis -= TimeUnit.HOURS.toMillis(hour);

        long minute = TimeUnit.MILLISECONDS.toMinutes(millis);
        millis -= TimeUnit.MINUTES.toMillis(minute);

        long second = TimeUnit.MILLISECONDS.toSeconds(millis);
        millis -= TimeUnit.SECONDS.toMillis(second);

        return String.format("%02d:%02d:%02d", hour, minute, second);
    }
}
