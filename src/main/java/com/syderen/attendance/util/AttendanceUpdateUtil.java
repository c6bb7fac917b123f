/*
 * Loads today's attendance periods from the server, uploads collected location points, and then
 * reconciles the locally cached point list with the upload result. With a SIM card the points go
 * to the attendance endpoint. Without one, only the first point is sent to the location log
 * endpoint, together with a fixed reason. After an accepted upload, the points still unsent are
 * handed to PointHelper.savePoint or the cache is cleared, and an "action_update_attendance"
 * broadcast goes out. After a failure, the sent points are flagged, so a later call with
 * isPointFail set resends only those.
 */
package com.syderen.attendance.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.syderen.attendance.bean.LocationInfo;
import com.syderen.attendance.service.PointHelper;
import com.selmeria.attendance.itface.AttendanceToDayImpl;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.step.TodayAttendance;
import com.selmeria.common.step.model.TodayPeriodBean;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.DeviceUtils;
import com.selmeria.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendanceUpdateUtil {

    /**
     * Creation runs inside a lock on the class, so concurrent first calls build only one instance.
     */
    private static AttendanceUpdateUtil attendanceUpdateUtil;

    public static AttendanceUpdateUtil getAttentanceInstall() {
        synchronized (AttendanceUpdateUtil.class) {
            if (attendanceUpdateUtil == null) {
                attendanceUpdateUtil = new AttendanceUpdateUtil();
            }
        }
        return attendanceUpdateUtil;
    }

    /**
     * Returns silently when no user is logged in; otherwise requests the periods for the current
     * org and user.
     */
    public synchronized void getAttentanceTodayInfo(final Context context, final String TAG,
            final AttendanceToDayImpl attendanceToDayImpl, final boolean isOpenUserFrist) {
        if (!LoginInfoBean.getInstance().hasLogin()) {
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("orgId", OrgInfoBean.getInstance().getOrgId());
        params.put("userId", UserInfoBean.getInstance().getUserId());
        HttpManager.doGet("ideal-new-attend/api/app/getDayAttendanceTimeList", params, new RxCallback(context, true) {
            @Override public void onSuccess(final RxResult rlt){
                // The response array becomes the schedule list of a fresh TodayAttendance, which
                // is handed to the caller. The first-validity flag is only ever set to true here,
                // never reset.
                List<TodayPeriodBean> todayAttendanceBeans = rlt.getList(TodayPeriodBean[].class);
                TodayAttendance ta = new TodayAttendance();
                ta.attendSchedules = todayAttendanceBeans;
                attendanceToDayImpl.updateTodayAttendance(ta);
                if (isOpenUserFrist) {
                    attendanceToDayImpl.updateFristVaildState(true);
                }else {
                    LogUtils.d(TAG,"不是第一次");
                }
            }
            // Failures are only logged, so the caller keeps whatever attendance data it had.
            @Override public void onError(final int code, final String msg){
                LogUtils.i(TAG, "getAttendanceTodayInfo=" + msg);
            }
        });
    }

    /**
     * 未插卡时上报第一个位置点
     */
    public static synchronized void updateLocation(Context context, List<LocationInfo> points) {
        // points must be non-null. When it is empty, the log message carries only the reason;
        // otherwise only the first point's coordinates and address are sent.
        Map<String, String> paras = new HashMap<>();
        paras.put("isKill", String.valueOf(0));
        Map<String, Object> msgs = new HashMap<>();
        if (!points.isEmpty()) {
            msgs.put("longitude", points.get(0).getLongitude());
            msgs.put("latitude", points.get(0).getLatitude());
            msgs.put("address", points.get(0).getAddress());
        }
        msgs.put("reason", "未插入手机卡");
        paras.put("reason", "未插入手机卡");
        paras.put("logMsgLocation", GsonUtil.buildGson().toJson(msgs));
        saveLocation(context, paras, true);
    }


    /**
     * Adds "type" to the caller's own map. Errors are ignored, and the toast appears only after
     * success with a non-empty reason.
     */
    public static synchronized void saveLocation(final Context context, final Map<String, String> paras, final boolean showToast) {
        paras.put("type", "Android");
        HttpManager.doPostForm("ideal-new-user/api/user/log/saveLocation", paras, new RxCallback(context, false) {
            @Override
            public void onSuccess(final RxResult rlt) {
                if (showToast) {
                    String reason = paras.get("reason");
                    if (!TextUtils.isEmpty(reason)) {
                        ToastUtil.showToast(context, reason);
                    }
                }
            }

            @Override
            public void onError(final int code, final String msg) {
            }
        });
    }

    /**
     * 上传本地位置点
     *
     * @param isPointFail true 上传失败 false 上传点 上传成功的时候
     */
    public synchronized void updatePointLocal(Context context, List<LocationInfo> points, final String TAG, boolean isPointFail) {
        List<LocationInfo> issueList;

        // With isPointFail, only points already flagged as failed are sent; otherwise every given
        // point is sent. A null or empty selection sends no request.
        if (isPointFail) {
            //上传的是本地上传失败的
            issueList = getUpdateFailPoint(points);
        } else {
            //上传的是刚刚产生的点
            issueList = points;
        }
        if (issueList == null || issueList.size() == 0) {
            LogUtils.d(TAG, "没有需要上传的点：上传的点：是否是本地点上传失败的点" + isPointFail);
            return;
        }
        LogUtils.d(TAG, "上传的点：是否是本地点上传失败的点" + isPointFail + "   上传点的长度：" + issueList.size());
        // This JSON string serves only the log line; the request body is the map below, which
        // holds the list under "pointDOS" and the client time.
        final String issueTacksStr = GsonUtil.buildGson().toJson(issueList, new TypeToken<List<LocationInfo>>() {
        }.getType());
        final String issueTime = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
        LogUtils.d(TAG, "上传本地点,时间：" + issueTime + "上传数据:" + issueTacksStr);
        Map<String, Object> map = new HashMap<>();
        map.put("pointDOS", issueList);
        map.put("clientTime", issueTime);
        // Without a SIM card, updateLocation reports only the first point, and the local cache is
        // left untouched on this route.
        if (!DeviceUtils.INSTANCE.readSIMCard(context)) {
            updateLocation(context, issueList);
        } else {
            final List<LocationInfo> finalIssueList = issueList;
            HttpManager.doPost("ideal-new-attend/api/app/attendSchedulePointSave", map, new RxCallback(context,
                    true) {
                @Override
                public void onSuccess(final RxResult rlt) {
                    if (rlt.isSuccess()) {
                        LogUtils.d(TAG, "上传成功，是否是上传失败点：" + isPointFail);
                        successUpdateSave(context, isPointFail, finalIssueList, points);
                        Intent broadCast = new Intent("action_update_attendance");
                        broadCast.putExtra("update_time", true);
                        context.sendBroadcast(broadCast);
                    } else {
                        // Both a rejected result and a transport error keep the points, marked as
                        // failed, for a later retry.
                        fialUpdateSave(context, isPointFail, finalIssueList);
                    }
                }

                @Override
                public void onError(final int code, final String msg) {
                    LogUtils.i(TAG, msg);
                    fialUpdateSave(context, isPointFail, finalIssueList);
                    LogUtils.d(TAG, "上传失败onRxError：" + msg + "  上传失败，是否是上传失败点" + isPointFail);
                }
            });
        }
    }

    /**
     * Reads the cache. When the cache holds more points than points, the cached points whose
     * creation time is missing from points are appended to the caller's list. For a failed-point
     * retry, the sent points are then removed and the rest passed to savePoint, or the cache is
     * cleared when none remain. For a fresh upload, only the extra cached points are passed on: a
     * cache of 5 against 3 sent points, with 2 new creation times, passes those 2.
     */
    private void successUpdateSave(Context context, boolean isPointFail, List<LocationInfo> finalIssueList,
            List<LocationInfo> points) {
        List<LocationInfo> alllocals = PointHelper.readPoints(context);
        if (alllocals != null && alllocals.size() > points.size()) {
            List<LocationInfo> indfferent = getDiffrent2(alllocals, points);
            points.addAll(indfferent);
            if (isPointFail)  {
                //需要上传的点减到准备上传的点
                points.removeAll(finalIssueList);
                if (points != null && points.size() > 0) {
                    PointHelper.savePoint(context, points);
                } else {
                    PointHelper.clearPoint(context);
                }
            } else {
                //需要上传的点仅仅是上传的意外的点
                if (indfferent != null && indfferent.size() > 0){
                    PointHelper.savePoint(context, indfferent);
                } else {
                    PointHelper.clearPoint(context);
                }
            }
        } else {
            // When the cache is no larger than the list, nothing is merged, and a fresh upload
            // simply clears the cache.
            if (isPointFail) {
                points.removeAll(finalIssueList);
                if (points != null && points.size() > 0) {
                    PointHelper.savePoint(context, points);
                } else {
                    PointHelper.clearPoint(context);
                }
            } else {
                PointHelper.clearPoint(context);
            }
        }
    }


    /**
     * Acts only for a fresh upload. Cached points absent from the sent list are kept, every sent
     * point is flagged as failed in place, and the combined list goes to savePoint. A failed-point
     * retry changes nothing, since getUpdateFailPoint sent only points that already carry the
     * flag.
     */
    private void fialUpdateSave(Context context, boolean isPointFail, List<LocationInfo> points) {
        if (points == null) return;
        List<LocationInfo> alllocals = PointHelper.readPoints(context);
        if (alllocals != null)
            Log.d("TAG", "读取本地点：" + alllocals.size() + "  上传点：" + points.size());
        if (!isPointFail) {
            List<LocationInfo> temps = new ArrayList<>();
            if (alllocals != null && alllocals.size() > points.size()) {
                temps.addAll(getDiffrent2(alllocals, points));
            }
            //设置上传失败的位置点标识
            setUpdateFailPoint(points);
            if (temps.size() > 0) {
                points.addAll(temps);
            }
            Log.d("TAG", "保存本地点长度：" + points.size());
            PointHelper.savePoint(context, points);
        }
    }

    /**
     * 找出source list 中CreateTime不在target list 中的元素
     */
    private static List<LocationInfo> getDiffrent2(List<LocationInfo> source, List<LocationInfo> target) {
        // Compares every pair by creation time with equals, e.g. source times A, B, C against
        // target B gives A and C. Duplicates in source are all kept, and each target creation time
        // must be non-null.
        List<LocationInfo> diff = new ArrayList<>();
        for (LocationInfo bean : source) {
            boolean flag = false;
            for (int i = 0; i < target.size(); i++) {
                if (target.get(i).getCreateTime().equals(bean.getCreateTime())) {
                    flag = true;
                }
            }
            //如果没有出现，就把它添加到diff集合中
            if (!flag) {
                diff.add(bean);
            }
        }
        return diff;
    }

    /**
     * Returns null, not an empty list, for null or empty input, and keeps the flagged points in
     * their original order.
     */
    private List<LocationInfo> getUpdateFailPoint(List<LocationInfo> points) {
        if (points == null || points.size() == 0) return null;
        List<LocationInfo> resultslist = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            LocationInfo pointbean = points.get(i);
            if (pointbean.isUpdateFail()) {
                resultslist.add(pointbean);
            }
        }
        return resultslist;
    }

    /**
     * Flags the elements themselves, so every list holding these objects sees the change.
     */
    private void setUpdateFailPoint(List<LocationInfo> points) {
        for (int i = 0; i < points.size(); i++) {
            LocationInfo pointbean = points.get(i);
            if (!pointbean.isUpdateFail()) {
                pointbean.setUpdateFail(true);
            }
        }
    }

}
