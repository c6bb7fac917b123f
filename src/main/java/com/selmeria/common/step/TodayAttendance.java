/*
 * Holds one user's attendance rules and today's check-in periods, and answers questions about
 * them. These include whether this phone may check in, whether a time falls inside the working
 * span, which period a minute belongs to, and whether a location point should be uploaded. It also
 * keeps a per-user JSON array of location points that could not be sent, stored in the user_points
 * preferences under a key built from the current user's organisation and id. Most period queries
 * return a fixed true, false or null on a null or empty schedule list. The span checks take the
 * first period's start and the last period's end, so they assume the list is in time order.
 */
package com.selmeria.common.step;

import android.content.Context;
import android.text.TextUtils;

import com.selmeria.base.BaseApplication;
import com.selmeria.common.entity.User;
import com.selmeria.common.step.model.TodayPeriodBean;
import com.selmeria.common.utils.DeviceIDHelper;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.helper.PreferHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodayAttendance {

	private static final String TAG = TodayAttendance.class.getSimpleName();

	/** 考勤策略（1为前端打卡比对deviceCode，0不比对） */
	public int isCheckPhone;
	/**（0为无限制人员（可以使用任何设备打卡），1时间段内只能使用个人设备，2是所有考勤时间只能使用指定设备）*/
	public int status;
	/** 考勤人今日设备码 */
	public String deviceCode;

	/** 打卡时间段 */
	public List<TodayPeriodBean> attendSchedules;

	  /** 存储考勤用户个人信息和排班信息的sp*/
    private static final String PREFER_POINTS_NAME = "user_points";

    /** 缓存了可能不能上传的gps点*/
    private static String formatPointKey() {
        User user = User.getInstance();
        String orgId = user.orgId;
        String userId = user.id;

        // The key follows the logged-in user, so each user's cached points stay apart; e.g. org 12
        // and user 34 give "12_34_points".
        return orgId + "_" + userId + "_points";
    }

    /**
     * 判断离线gps点是否有可以上传的点
     *
     * @return
     */
    public static boolean hasOfflineData() {
        JSONArray unUploadPoints = readPoints(BaseApplication.getInstance());
        // A stored value that cannot be parsed makes readPoints return null, which counts as no
        // offline data.
        boolean hasOfflineData = unUploadPoints != null && unUploadPoints.length() > 0;
        return hasOfflineData;
    }

    /**
     * 缓存gps，可能以后还能上传
     *
     * @param context
     * @param p
     */
    public static void savePoint(Context context, String p) {
        // Each call reads the whole array, appends one point and writes the whole array back. p
        // must be a JSON object string; otherwise the JSONException is logged and nothing is
        // saved. If the stored value cannot be parsed, a new array holding only this point
        // replaces it.
        try {
            JSONArray oldPoints = readPoints(context);
            if (oldPoints == null) {
                oldPoints = new JSONArray();
            }
            oldPoints.put(new JSONObject(p));

            PreferHelper.saveInfo(context, PREFER_POINTS_NAME, formatPointKey(), oldPoints.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(TAG,"Save point error!!!");
        }
    }

    public static JSONArray readPoints(Context context){
        // A missing entry defaults to "[]", so a user with nothing cached gets an empty array;
        // only a value that fails to parse gives null.
        String oldPoints = (String) PreferHelper.getInfo(context, PREFER_POINTS_NAME, formatPointKey(), "[]");

        try {
            return new JSONArray(oldPoints);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


	/**
	 * Returns true unless isCheckPhone is 1 and status is not 0. In that case the local device id
	 * must equal deviceCode ignoring case. isCheckPhone values other than 0 or 1 also pass, and an
	 * empty local id lets the check-in through.
	 */
	public boolean check(Context context) {
		if (isCheckPhone == 0) {// 无需校验
			return true;
		} else if (isCheckPhone == 1) {// 需要校验
			if (status == 0) {// 无限制，可以使用任何设备打卡
				return true;
			} else if (status == 1) {// 时间段内只能使用个人设备
				String deviceId = DeviceIDHelper.buildID(context).getUUID("TodayAttendance->check(1)");

				if(TextUtils.isEmpty(deviceId)){
					// 当下取不到有效的deviceId
					LogUtils.e(TAG,"Local deviceCode is empty, do nothing!!!");
					return true;
				}

				// A null deviceCode fails here, since equalsIgnoreCase returns false for null.
				return deviceId.equalsIgnoreCase(deviceCode);
			} else {// 所有考勤时间只能使用指定设备，目前同 status值为1的逻辑
				String deviceId = DeviceIDHelper.buildID(context).getUUID("TodayAttendance->check(2)");
				if(TextUtils.isEmpty(deviceId)){
					// 当下取不到有效的deviceId
					LogUtils.e(TAG,"Local deviceCode is empty, do nothing!!!");
					return true;
				}

				return deviceId.equalsIgnoreCase(deviceCode);
			}
		}

		return true;
	}

	/**
	 * （B类）远程打卡自动触发标志
	 * @return
	 */
	public boolean isAutoSign() {
		// Always returns false, whatever the schedule holds.
		return false;
	}

	/**
	 * 考勤时间段是否都已经结束
	 * @return
	 */
	public boolean isTimePeriodAllOver(){
		// Status 2 marks a finished period. An empty or null list counts as all over, and a single
		// period with any other status makes the result false.
		if (attendSchedules==null||attendSchedules.isEmpty()){
			return true;
		}
		for (TodayPeriodBean item : attendSchedules){
			if (!(item.getStatus() == 2)){
				return false;
			}
		}

		return true;
	}

	/**
	 * 获取当前的考勤时间
	 * @return
	 */
	public TodayPeriodBean getCurrentTimePeriod(){
		if (attendSchedules==null||attendSchedules.isEmpty()){
			return null;
		}
		for (TodayPeriodBean item : attendSchedules){
			// Status 1 marks the current period; the first match in list order wins.
			if (item.getStatus() == 1){
				return item;
			}
		}

		return null;
	}

	public TodayPeriodBean getCurrentTimePeriodByTime(){
		if (attendSchedules==null||attendSchedules.isEmpty()){
			return null;
		}
		for (TodayPeriodBean item : attendSchedules){
			// Ignores status and returns the first period whose own isNowInPeriod test accepts the
			// current time.
			if (item.isNowInPeriod()){
				return item;
			}
		}

		return null;
	}

	public boolean hasPeriods(){
		return !(attendSchedules == null || attendSchedules.isEmpty());
	}


	/**
	 * 考勤计算下班
	 * @return
	 */
	public boolean isOffWorkOrSignOut(){
		if (attendSchedules == null || attendSchedules.isEmpty()) {
			LogUtils.w(TAG,"attendanceUserInfo is empty...");
			return true;
		}

		int size = attendSchedules.size();

		LogUtils.w(TAG,"attendanceUserInfo size " + size);

		// The window opens advanceMinute minutes before the start and closes at the end, both
		// inclusive. For example, start 09:00, advance 30 and end 18:00 give false from 08:30 to
		// 18:00 and true outside.
		if(size==1){ // 一天一个打卡点

			TodayPeriodBean periodDayOnly = attendSchedules.get(0);

			long dayOnlySignInTime = periodDayOnly.buildStartTime();
			long dayOnlySignOutTime = periodDayOnly.buildEndTime();

			int status = periodDayOnly.getStatus(); // 如果已经手动签退

			if(status == 2){
				return true;
			}

			// Compared against currentTimeMillis, so the advance minutes are scaled to
			// milliseconds.
			long adv = periodDayOnly.getAdvanceMinute() * 60*1000;

			long now = System.currentTimeMillis();

			if(now >= dayOnlySignInTime - adv && now <= dayOnlySignOutTime){
				return false;
			}else{
				return true;
			}
		}else{ // 多个打卡时间段
			// With several periods the window runs from the first period's start, less its
			// advance, to the last period's end, so gaps between periods still count as at work.
			// Only the last period's status of 2 ends the day early.
			TodayPeriodBean periodFirst = attendSchedules.get(0);
			TodayPeriodBean periodLast = attendSchedules.get(size - 1);

			long firstSignInTime = periodFirst.buildStartTime();
			long lastSignOutTime = periodLast.buildEndTime();

			int status = periodLast.getStatus(); // 如果已经手动签退

			if(status == 2){
				return true;
			}

			long adv = periodFirst.getAdvanceMinute() * 60*1000;

			long now = System.currentTimeMillis();

			if(now >= firstSignInTime - adv && now <= lastSignOutTime){
				return false;
			}else{
				return true;
			}
		}

	}

	/**
	 * The same span test but in minutes, with no advance allowance and no status check. Both
	 * bounds are inclusive, so a minute equal to the last end still counts as at work.
	 */
	public boolean isOffWork(long timeMinute) {
		if (attendSchedules == null || attendSchedules.isEmpty()) {
			LogUtils.w(TAG,"attendanceUserInfo is empty...");
			return true;
		}

		int size = attendSchedules.size();

		LogUtils.w(TAG,"attendanceUserInfo size " + size);

		long firstSignInTime = attendSchedules.get(0).buildStartTimeMinute();
		long lastSignOutTime = attendSchedules.get(size - 1)
				.buildEndTimeMinute();

		if (timeMinute >= firstSignInTime && timeMinute <= lastSignOutTime) {
			return false;
		} else {
			return true;
		}
	}

	/** 是否处在考勤范围内，这个时间段有可能是没有打过考勤卡的 */
	public boolean isOffWork() {
		// Integer division drops the seconds, giving whole minutes since the epoch.
		long now = System.currentTimeMillis() / (60 * 1000);
		if (attendSchedules == null || attendSchedules.isEmpty()) {
			LogUtils.w(TAG,"attendanceUserInfo is empty...");
			return true;
		}

		int size = attendSchedules.size();
		LogUtils.w(TAG,"attendanceUserInfo size " + size);

		// now is in minutes, so the bounds must be in minutes too
		long start = attendSchedules.get(0).buildStartTimeMinute();
		long end = attendSchedules.get(size - 1).buildEndTimeMinute();
		if (now >= start && now <= end) {
			return false;
		} else {
			return true;
		}
	}

	/** 当前这个点是否应该上传到服务器 */
	public boolean shouldUploadPoint(long timeMinute){
		// With no schedule nothing is uploaded. The first period that is not yet signed and whose
		// own shouldUploadPoint accepts the minute makes the answer true.
		if(attendSchedules == null || attendSchedules.isEmpty()){
			LogUtils.w(TAG,"attendanceUserInfo is empty...");
			return false;
		}

		int size = attendSchedules.size();

		for(int i = 0; i < size; i ++){
			TodayPeriodBean period = attendSchedules.get(i);

			int status = period.getStatus();

			if(status == 2){ // 如果考勤时间已经打过考勤，就不再上传
				continue;
			}

			if(period.shouldUploadPoint(timeMinute)){
				return true;
			}
		}

		return false;
	}


	public TodayPeriodBean getCurrentPeriod(long timeMinute){
		if (attendSchedules == null || attendSchedules.isEmpty()) {
			LogUtils.w(TAG,"attendanceUserInfo is empty...");
			return null;
		}

		int size = attendSchedules.size();
		for (int i = 0; i < size; i++) {
			TodayPeriodBean period = attendSchedules.get(i);
			// When sign-in ranges overlap, the earlier period in list order wins.
			if(period.isInSignInRange(timeMinute)){
				return period;
			}
		}

		return null;
	}

	public TodayPeriodBean getCurrentPeriodNext(long timeMinute) {
		if (attendSchedules == null || attendSchedules.isEmpty()) {
			LogUtils.w(TAG,"attendanceUserInfo is empty...");
			return null;
		}

		int size = attendSchedules.size();
		for (int i = 0; i < size; i++) {
			TodayPeriodBean period = attendSchedules.get(i);
			// Only the first matching period is considered. The result is the period right after
			// it when that period's sign-in range also holds the minute. A match on the last
			// period, or a next period that does not match, gives null.
			if(period.isInSignInRange(timeMinute)){
				if(i >= size - 1){
					return null;
				}
				TodayPeriodBean nextPeriod = attendSchedules.get(i + 1);
				if(nextPeriod.isInSignInRange(timeMinute)) {
					return nextPeriod;
				}else{
					return null;
				}
			}
		}

		return null;
	}

	public TodayPeriodBean getCurrentPeriodById(String scheduleId){
		if (attendSchedules == null || attendSchedules.isEmpty()) {
			LogUtils.w(TAG,"attendanceUserInfo is empty...");
			return null;
		}

		// A null or empty id returns null before the loop. Matching is exact and case-sensitive,
		// and the first match wins.
		if(TextUtils.isEmpty(scheduleId)){
			return null;
		}

		int size = attendSchedules.size();
		for (int i = 0; i < size; i++) {
			TodayPeriodBean period = attendSchedules.get(i);

			if(scheduleId.equals(period.getScheduleId())){
				return period;
			}
		}

		return null;
	}
}
