/*
 * Decides, for the current attendance period, whether the device should take a new location fix,
 * whether a fix counts for that period, and whether a stored fix already covers the current
 * collection window. The period's attendance mode id and sign status select the rule, and every
 * time is compared as a minute count against the period's start, end and advance minutes.
 * readPoints and clearPoint share the "user_points" preferences entry under a key scoped to the
 * current org and user. shouldLocate relies on havePoint for the window check.
 */
package com.syderen.attendance.service;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syderen.attendance.bean.LocationInfo;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.step.TodayAttendance;
import com.selmeria.common.step.model.TodayPeriodBean;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.helper.PreferHelper;
import com.selmeria.map.MapHelper;

import java.util.List;

public class PointHelper {
    private final static String TAG = PointHelper.class.getSimpleName();
    private final static String PREFER_POINTS_NAME = "user_points";

    /**
     * Returns null when there is no attendance data or it has no periods, so callers must handle a
     * null period; otherwise TodayAttendance does the lookup by minute.
     */
    public static TodayPeriodBean getCurrentPeriod(final long nowMinute, final TodayAttendance today) {
        if (today == null || !today.hasPeriods()) {
            return null;
        }
        return today.getCurrentPeriod(nowMinute);
    }

    public static void savePoint(Context context, List<LocationInfo> points) {
        String s = new Gson().toJson(points, new TypeToken<List<LocationInfo>>() {
        }.getType());
        if (!TextUtils.isEmpty(s)) {
            // 位置点不在此处保存
        }
    }

    /**
     * Writes an empty string instead of removing the entry, so a later readPoints no longer gets
     * its "[]" default.
     */
    public static void clearPoint(Context context) {
        PreferHelper.saveInfo(context, PREFER_POINTS_NAME, formatPointKey(), "");
    }

    /**
     * An absent key yields an empty list from the "[]" default, but Gson returns null for an empty
     * stored string, so callers must null-check the result.
     */
    public static List<LocationInfo> readPoints(Context context) {
        String s = (String) PreferHelper.getInfo(context, PREFER_POINTS_NAME, formatPointKey(), "[]");
        List<LocationInfo> points;
        points = new Gson().fromJson(s, new TypeToken<List<LocationInfo>>() {
        }.getType());

        return points;
    }

    /**
     * For example, org "12" and user "34" give "12_34_points", so each account reads its own
     * entry.
     */
    private static String formatPointKey() {
        return OrgInfoBean.getInstance().getOrgId() + "_" + UserInfoBean.getInstance().getUserId() + "_" + "points";
    }

    /**
     * Unlike getCurrentPeriod, this needs a non-null today.
     */
    public static boolean shouldUploadPoint(final long nowMinute, TodayAttendance today) {
        if (!today.hasPeriods()) {
            return false;
        }
        return today.shouldUploadPoint(nowMinute);
    }

    /**
     * Points with no period, no location, or a latitude or longitude of exactly zero are rejected
     * first; after that the attendance mode picks the rule, and modes 0, 4 and 5 accept the point.
     */
    public static boolean isValidPoint(final long nowMinute, MapHelper.LatLng loc, TodayPeriodBean currentPeriod) {
        if (currentPeriod == null || loc == null ||
                loc.latitude == 0 || loc.longitude == 0) {
            LogUtils.d("", "---isValidPoint=1-0");
            return false;
        }
        int mode = currentPeriod.getAttendModelId();
        if (mode == 0 || mode == 4 || mode == 5) {
            LogUtils.d("", "---isValidPoint=1-1");
            return true;
        } else if (mode == 1) {
            // With sign status 2, a point taken inside start minus advance up to end is accepted
            // outright: start 540, advance 30, end 1080 and now 515 pass because 510 <= 515 <=
            // 1080. Outside that window the end-side distance check decides.
            if (currentPeriod.getSignStatus() == 2) {
                if ((currentPeriod.buildStartTimeMinute() - currentPeriod.getAdvanceMinute() <= nowMinute)
                        && (nowMinute <= currentPeriod.buildEndTimeMinute())) {
                    LogUtils.d("", "---isValidPoint=1-2");
                    return true;
                } else {
                    LogUtils.d("", "---isValidPoint=1-3");
                    return currentPeriod.isInvalidDistanceEnd(loc);
                }
            } else {
                LogUtils.d("", "---isValidPoint=1-4");
                return currentPeriod.isInvalidDistanceStart(loc);
            }
        } else if (mode == 2) {
            LogUtils.d("", "---isValidPoint=1-5");
            return currentPeriod.isInvalidDistance(loc);
        } else if (mode == 3) {
            // Module types 1 and 2 use the plain distance check, type 3 accepts if either check
            // returns true, and type 0 or any other type accepts.
            int moduleType = currentPeriod.getModuleType();
            if (moduleType == 2) {
                LogUtils.d("", "---isValidPoint=1-6");
                return currentPeriod.isInvalidDistance(loc);
            } else if (moduleType == 1) {
                LogUtils.d("", "---isValidPoint=1-7");
                return currentPeriod.isInvalidDistance(loc);
            } else if (moduleType == 0) {
                LogUtils.d("", "---isValidPoint=1-8");
                return true;
            } else if (moduleType == 3) {
                LogUtils.d("", "---isValidPoint=1-11");
                return currentPeriod.isInvalidDistance(loc) || currentPeriod.isInvalidDistanceEnd(loc);
            } else {
                LogUtils.d("", "---isValidPoint=1-9");
                return true;
            }
        } else {
            LogUtils.d("", "---isValidPoint=1-10");
            return currentPeriod.isInvalidDistance(loc);
        }
    }

    /**
     * Only modes 1 to 4 ever ask for a fix. A missing or invalid last point always triggers one;
     * otherwise a fix is needed when havePoint finds the window uncovered.
     */
    public static boolean shouldLocate(LocationInfo lastPoint, TodayPeriodBean currentPeriod, long nowMinute) {
        if (currentPeriod == null) {
            LogUtils.d("", "---shouldLocate=1-0");
            return false;
        }
        int mode = currentPeriod.getAttendModelId();

        LogUtils.d("", "---mode=" + mode);
        if (mode == 0 || mode == 5) {
            return false;
        }
        if (mode != 1 && mode != 2 && mode != 3 && mode != 4) {
            LogUtils.d("", "---shouldLocate=123-1-4");
            return false;
        }
        if (lastPoint == null || lastPoint.isValid() == false) {
            LogUtils.d("", "---shouldLocate=123-1-2");
            return true;
        } else {
            LogUtils.d("", "---shouldLocate=123-1-3");
            return ! havePoint(currentPeriod, nowMinute, lastPoint);
        }
    }

    /**
     * Modes outside 1 to 4 count as covered; for modes 1 to 4 point must be non-null.
     */
    public static boolean havePoint(TodayPeriodBean currentPeriod, final long nowMinute, LocationInfo point) {
        if (currentPeriod == null) {
            LogUtils.d("", "---shouldLocate=123-2-0");
            return false;
        }
        int m = currentPeriod.getAttendModelId();
        if (m == 1 || m == 2 || m == 3 || m == 4) {
            // During sign status 1 the point counts if it lies in [start - advance, end), with the
            // end minute excluded.
            if (currentPeriod.getSignStatus() == 1 ) {
                boolean boo = point.getPointTime() >= currentPeriod.buildStartTimeMinute() - currentPeriod.getAdvanceMinute()
                        && point.getPointTime() < currentPeriod.buildEndTimeMinute();
                LogUtils.d("", "---shouldLocate=2-2-1:" + boo);
                return boo;
            } else if (currentPeriod.getSignStatus() == 2 && currentPeriod.isInSignOutRange(nowMinute)
                    && currentPeriod.getStatus() != 3) {
                boolean boo1 = currentPeriod.isInSignOutRange(point.getPointTime());
                LogUtils.d("", "---shouldLocate=2-2-2:" + boo1);
                return boo1;
            }
            // Before the period starts, a point from the advance window covers it until the start
            // minute.
            if (point.getPointTime() < currentPeriod.buildStartTimeMinute() && point.getPointTime() >= currentPeriod.buildStartTimeMinute() - currentPeriod.getAdvanceMinute() && nowMinute < currentPeriod.buildStartTimeMinute()) {
                LogUtils.d("", "---shouldLocate=2-3");
                return true;
            }
            // 当前采集间隔的起始时间
            long st = nowMinute - (nowMinute - currentPeriod.buildStartTimeMinute()) % currentPeriod.getPositionIntervalMinute();
            LogUtils.d("", "---shouldLocate=2-4:boo=" + (point.getPointTime() >= st));
            return point.getPointTime() >= st;
        } else {
            return true;
        }
    }
}
