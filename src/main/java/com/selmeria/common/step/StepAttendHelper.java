/*
 * Tracks today's steps against the user's attendance schedules and uploads them to the server. It
 * is a lazily created singleton that StepManager calls back through onStepChanged. When no
 * schedules are held yet, fetchAttendData loads them and then getScheduleType fills in each
 * period's schedule type. Once schedules exist, each step change rebuilds a StepAttendance
 * snapshot for the current period and saves it to MMKV as JSON. commitTodayStep then posts the raw
 * day count, the per-period sums and a per-period list. The isCommitting flag and a time throttle
 * let only one upload start at a time.
 */
package com.selmeria.common.step;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.selmeria.base.BaseApplication;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.entity.AttendData;
import com.selmeria.common.entity.DayAttendDetailBean;
import com.selmeria.common.entity.DayAttendInfoBean;
import com.selmeria.common.step.model.StepAttendance;
import com.selmeria.common.step.model.TodayPeriodBean;
import com.selmeria.common.utils.JsonUtil;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.TimeUtil;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.utils.MMKVUtils;
import com.selmeria.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StepAttendHelper implements StepManager.StepChangeListener {
    /**
     * MMKV key for the JSON form of mStepAttendance; init reads it back and onStepChanged rewrites
     * it.
     */
    private static final String KEY_ATT_TODAY_STEP = "KEY_ATT_TODAY_STEP";
    /**
     * Created on the first getInstance call; the constructor registers a receiver and may start an
     * upload.
     */
    private static StepAttendHelper sStepAttendHelper;

    // day attendance step info, detail info
    private TodayAttendance mAttendanceDay;
    /**
     * Replaced by a new object on every snapshot change, never edited in place; its begin time
     * decides whether a stored snapshot still belongs to today.
     */
    private StepAttendance mStepAttendance;

    /**
     * Registered on the application context in init, so the "action_update_attendance" broadcast
     * reloads the schedule list at any time.
     */
    private BroadcastReceiver mAttendUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_update_attendance")) { // 考勤信息
                fetchAttendData();
            }
        }
    };

    /**
     * Set before a request is sent and cleared in both callbacks; volatile so a callback's write
     * is seen by the next caller.
     */
    private volatile boolean isCommitting = false;

    private long mCurrentRecordMills = 0;


    /**
     * The null check is repeated inside the class lock, so two first callers cannot both construct
     * an instance.
     */
    public static StepAttendHelper getInstance() {
        if (sStepAttendHelper == null) {
            synchronized (StepAttendHelper.class) {
                if (sStepAttendHelper == null) {
                    sStepAttendHelper = new StepAttendHelper();
                }
            }
        }

        return sStepAttendHelper;
    }

    public StepAttendHelper() {
        init();
    }

    private void init() {
        IntentFilter filter = new IntentFilter("action_update_attendance");
        BaseApplication.getInstance().registerReceiver(mAttendUpdateReceiver, filter);

        // An empty default means nothing was stored.
        String json = MMKVUtils.Companion.getInstance().decodeString(KEY_ATT_TODAY_STEP, "");
        if (!TextUtils.isEmpty(json)) {
            mStepAttendance = JsonUtil.getInstance().json2T(json, StepAttendance.class);
            // A stored snapshot is kept only if its begin time falls on today; otherwise it is
            // replaced and an upload is started.
            long beginTime = mStepAttendance.getCurScheduleBeginTime();
            boolean isToday = TimeUtil.isToday(beginTime);
            if (!isToday) {
                // 非当天的数据
                mStepAttendance = new StepAttendance();
                commitTodayStep();
            }
        } else {
            mStepAttendance = new StepAttendance();
            commitTodayStep();
        }
    }

    // current time totalPeriod step
    public long getStepToday() {
        return getStepFromDB();
    }

    // today total step from db
    private long getStepFromDB() {
        // Sums only valid periods. For example, valid periods with 300 and 450 steps plus one
        // invalid period give 750.
        long stepDB = 0l;
        if (mAttendanceDay != null && mAttendanceDay.attendSchedules != null) {
            for (TodayPeriodBean periodBean : mAttendanceDay.attendSchedules) {
                if (periodBean.isAttendanceValid()) {
                    Long step = StepManager.getInstance().getAttendanceStep(periodBean);
                    Log.d("TAG", "getStepFromDB:+++++ " + step);
                    stepDB += step;
                }
            }
        }

        Log.d("TAG", "getStepFromDB: " + stepDB);

        return stepDB;
    }

    /**
     * Uses the same validity filter as getStepFromDB, so the steps in this list add up to the
     * attendanceNum sent beside it.
     */
    private List<AttendData> getAttendData() {
        List<AttendData> attendData = new ArrayList<>();
        if (mAttendanceDay != null && mAttendanceDay.attendSchedules != null) {
            for (TodayPeriodBean periodBean : mAttendanceDay.attendSchedules) {
                if (periodBean.isAttendanceValid()) {
                    long step = StepManager.getInstance().getAttendanceStep(periodBean);
                    Log.d("TAG", "getStepFromDB:++++ " + step);
                    AttendData data = new AttendData(periodBean.getAttendModelId(),
                            step,
                            periodBean.getScheduleId(), periodBean.getScheduleType());
                    attendData.add(data);
                }
            }

        }

        return attendData;
    }

    @Override
    public void onStepChanged() {
        // Logged out, step changes are ignored entirely, with no fetch and no upload.
        if (!LoginInfoBean.getInstance().hasLogin()) {
            return;
        }

        // The fetch finishes in its callback. If that has not run yet, the commit below finds no
        // schedules and sends attendanceNum 0 and an empty attendList.
        if (mAttendanceDay == null) {
            fetchAttendData();
            commitTodayStep();
            return;
        }


        // cache current periodBean data
        if (mAttendanceDay != null && mAttendanceDay.hasPeriods()) {
            TodayPeriodBean currentPeriodBean = mAttendanceDay.getCurrentTimePeriodByTime();
            // The snapshot is rebuilt only when a current period exists and the present time lies
            // inside it; otherwise the code falls through to the commit.
            if (currentPeriodBean != null && currentPeriodBean.isNowInPeriodNoBefore()) {
                // 跨天生成 schedule；
                boolean isToday = TimeUtil.isToday(mStepAttendance.getCurScheduleBeginTime());
                // Resets when the snapshot starts on another day or holds a negative total. For
                // example, a snapshot begun yesterday gets total 0 and is saved. The method then
                // returns without committing.
                if (!isToday || mStepAttendance.getTodayTotalStep() < 0) {
                    mStepAttendance = new StepAttendance();
                    mStepAttendance.setCurrentApplyScheduleId(currentPeriodBean.getApplyScheduleId());
                    // Begin and end are both set to today's current count, so the new snapshot
                    // starts with a zero-length span.
                    mStepAttendance.setCurScheduleBeginStep(StepManager.getInstance().getAndCheckTodayStep());
                    mStepAttendance.setCurScheduleEndStep(StepManager.getInstance().getAndCheckTodayStep());
                    mStepAttendance.setCurScheduleBeginTime(currentPeriodBean.buildStartTime());
                    mStepAttendance.setTodayTotalStep(0);
                    MMKVUtils.Companion.getInstance().encode(KEY_ATT_TODAY_STEP, JsonUtil.getInstance().object2Json(mStepAttendance));
                    return;
                }

                mStepAttendance = new StepAttendance();
                mStepAttendance.setCurrentApplyScheduleId(currentPeriodBean.getApplyScheduleId());
                mStepAttendance.setCurScheduleBeginStep(StepManager.getInstance().getAndCheckTodayStep());
                mStepAttendance.setCurScheduleEndStep(StepManager.getInstance().getAndCheckTodayStep());
                mStepAttendance.setCurScheduleBeginTime(currentPeriodBean.buildStartTime());
                // Outside the reset case, the total is recomputed from all valid periods rather
                // than carried over from the old snapshot.
                mStepAttendance.setTodayTotalStep(getStepFromDB());
                MMKVUtils.Companion.getInstance().encode(KEY_ATT_TODAY_STEP, JsonUtil.getInstance().object2Json(mStepAttendance));
            }
        }

        // Reached both after a normal rebuild and when no current period applies.
        commitTodayStep();
    }

    /*************
     考勤部分数据
     **************/
    private void fetchAttendData() {
        if (!LoginInfoBean.getInstance().hasLogin()) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("orgId", OrgInfoBean.getInstance().getOrgId());
        map.put("userId", UserInfoBean.getInstance().getUserId());
        // Any failed check in the callback leaves the held schedules as they were.
        HttpManager.doGet("ideal-new-attend/api/app/getDayAttendanceTimeList", map, new Callback<RxResult>() {
            @Override
            public void onResponse(Call<RxResult> call, Response<RxResult> response) {
                if (!response.isSuccessful()) {
                    return;
                }

                if (response.body() == null) {
                    return;
                }

                if (!response.body().success || response.body().data == null) {
                    return;
                }

                // The data field is parsed as an array of TodayPeriodBean.
                List<TodayPeriodBean> list = JsonUtil.getInstance().jsonToList2(response.body().data,
                        TodayPeriodBean[].class);
                // The existing object is kept and only its schedule list is replaced.
                if (mAttendanceDay == null) {
                    mAttendanceDay = new TodayAttendance();
                }
                mAttendanceDay.attendSchedules = list;
                // Called after the list is assigned because getScheduleType walks
                // mAttendanceDay.attendSchedules to set the types.
                getScheduleType();
            }

            @Override
            public void onFailure(Call<RxResult> call, Throwable t) {
                LogUtils.e(getClass().getSimpleName(), "GET_DAY_ATTENDANCE_TIME_LIST failure");
            }
        });
    }

    public void getScheduleType() {
        if (!LoginInfoBean.getInstance().hasLogin()) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("orgId", OrgInfoBean.getInstance().getOrgId());
        map.put("userId", UserInfoBean.getInstance().getUserId());
        HttpManager.doGet("ideal-new-attend/api/app/getDayAttendList", map, new Callback<RxResult>() {
            @Override
            public void onResponse(Call<RxResult> call, Response<RxResult> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body() == null)
                    return;

                // Unlike fetchAttendData, this callback does not check the success flag; it relies
                // on the parsed bean or its list being null.
                DayAttendDetailBean detailBean = GsonUtil.buildGson().fromJson(response.body().data, DayAttendDetailBean.class);
                // fetch schedule type
                if (detailBean == null || detailBean.getAttendDateTimeDTOList() == null) {
                    return;
                }

                // Periods are matched by scheduleId. Every matching period takes the type, and a
                // period with no match keeps whatever type it had.
                for (DayAttendInfoBean dayAttendInfoBean : detailBean.getAttendDateTimeDTOList()) {
                    for (TodayPeriodBean periodBean : mAttendanceDay.attendSchedules) {
                        if (TextUtils.equals(dayAttendInfoBean.scheduleId, periodBean.getScheduleId())) {
                            periodBean.setScheduleType(dayAttendInfoBean.scheduleType);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RxResult> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void commitTodayStep() {
        // Returns early when ViewUtils.isFastClick(1000L) reports true, so such calls are dropped,
        // not deferred.
        if (ViewUtils.isFastClick(1000L)) {
            return;
        }

        if (isCommitting) {
            return;
        }
        // Set before the body is built, so any call arriving before a callback runs is dropped.
        isCommitting = true;

        HashMap<String, Object> param = new HashMap<>();
        param.put("orgId", OrgInfoBean.getInstance().getOrgId());
        param.put("orgName", OrgInfoBean.getInstance().getName());
        param.put("userId", UserInfoBean.getInstance().getUserId());
        param.put("userName", UserInfoBean.getInstance().getUserName());
        // runNum is the raw day count from StepManager; attendanceNum is only the part counted
        // inside valid attendance periods.
        param.put("runNum", StepManager.getInstance().getAndCheckTodayStep());
        param.put("attendanceNum", getStepToday());
        param.put("attendList", getAttendData());
        HttpManager.doPostJson("ideal-new-attend//api/attend/trajectory/uploadRunData", param, new Callback<RxResult>() {
            @Override
            public void onResponse(Call<RxResult> call, Response<RxResult> response) {
                LogUtils.d(getClass().getSimpleName(), "commit run num success" + GsonUtil.buildGson().toJson(response.body()));
                // Cleared whatever the response holds, so a server-side rejection does not block
                // later uploads.
                isCommitting = false;
            }

            @Override
            public void onFailure(Call<RxResult> call, Throwable t) {
                LogUtils.e(getClass().getSimpleName(), "commit run num failure");
                // Also cleared on failure; otherwise no later upload could ever start.
                isCommitting = false;
            }
        });
    }
}
