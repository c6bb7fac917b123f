/*
 * Represents one attendance time slot: HH:mm start and end strings plus a start location, an
 * attendance mode and a range. It checks the slot for completeness and serialises it to JSON for
 * upload and to a Parcel. It also turns the times into epoch milliseconds on a given day and
 * computes the slot's length minus rest breaks that lie wholly inside it. Static helpers build
 * zero-padded hour and minute lists for pickers and filter or convert whole lists. The duration
 * methods build both bounds from one Date, so they and the RestTime bounds fall on the same day.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.selmeria.attendance.R;
import com.selmeria.common.utils.LocationHelper;
import com.selmeria.common.utils.Util;
import com.selmeria.common.view.DateUtil;
import com.selmeria.utils.DateHelper;

import java.security.InvalidParameterException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表示一个时间点
 */
public class  Period implements Parcelable {

	public int localId;

	public String applyScheduleId;

	/**
	 * Defaults to "00:00", which hasStartTime treats as unset, so a new Period is not valid until
	 * both times change.
	 */
	public String startTime = TIME_ZERO;

	public String endTime = TIME_ZERO;

	public double startLocationLongitude;

	public double startLocationLatitude;

	public String startLocationName;

	public String attendModelId;

	/** 签到范围 */
	public int validRange;

	public String status;

	public String deleteStatus;

	public int sequence;

	public String orgId;

	/** 是否可见,默认可见 */
	public boolean enabled = true;

	/**
	 * Only periods with this set survive filter().
	 */
	public boolean shouldCommit = true;

	/** 用户复合考勤选中标志 */
	public transient boolean checked;

	public static final String PERIOD = "period";

	public static final String TIME_ZERO = "00:00";

	/**
	 * 对List<Period>进行过滤,默认保留有效的Period,去除无效的Period
	 *
	 * @param src
	 *            原始集合
	 * @return 过滤后的集合
	 */
	public static ArrayList<Period> filter(List<Period> src) {
		ArrayList<Period> dest = new ArrayList<>();
		for (Period period : src) {
			// Keeps periods marked for commit whose mode is not "0"; a null attendModelId passes
			// because the constant is on the left of equals.
			if (period.shouldCommit && !"0".equals(period.attendModelId)) {
				dest.add(period);
			}
		}
		return dest;
	}

	public static ArrayList<String> genHourList() {
		ArrayList<String> hours = new ArrayList<String>();
		// Yields "00" through "23", padding single digits with a leading zero.
		for (int i = 0; i < 24; i++) {
			if (i < 10)
				hours.add("0" + i);
			else
				hours.add("" + i);
		}
		return hours;
	}

	/**
	 * Same padding as genHourList but for 0 to maxHours-1; a maxHours of 0 or less gives an empty
	 * list.
	 */
	public static ArrayList<String> getHourList(int maxHours) {
		ArrayList<String> hours = new ArrayList<String>();
		for (int i = 0; i < maxHours; i++) {
			if (i < 10)
				hours.add("0" + i);
			else
				hours.add("" + i);
		}
		return hours;
	}

	public static ArrayList<String> genMinuteList(int maxMinute) {
		ArrayList<String> minutes = new ArrayList<String>();
		// Steps by 5, so maxMinute 30 gives 00, 05, 10, 15, 20, 25; the last value always stays
		// below maxMinute.
		for (int i = 0; i < maxMinute; i = i + 5) {
			if (i < 10 && i >= 0)
				minutes.add("0" + i);
			else
				minutes.add("" + i);
		}
		return minutes;
	}

	public static ArrayList<String> genMinuteList() {
		ArrayList<String> minutes = new ArrayList<String>();
		for (int i = 0; i < 60; i = i + 5) {
			if (i < 10 && i >= 0)
				minutes.add("0" + i);
			else
				minutes.add("" + i);
		}
		return minutes;
	}

	/**
	 * Lists every minute from 00 to 59, unlike genMinuteList's five-minute steps.
	 */
	public static ArrayList<String> genMinutePerList() {
		ArrayList<String> minutes = new ArrayList<String>();
		for (int i = 0; i < 60; i++) {
			if (i < 10 && i >= 0)
				minutes.add("0" + i);
			else
				minutes.add("" + i);
		}
		return minutes;
	}

	public static JSONArray convertPeriods2JSONArray(ArrayList<Period> pds) {
		JSONArray jsonArray = new JSONArray();
		// The catch sits outside the loop, so one failing element stops it and the array keeps
		// only the elements put before that one.
		try {
			for (Period period : pds) {
				jsonArray.put(period.toJSONObject());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArray;
	}

	/**
	 * 将期间集合转换为JSON数组
	 *
	 * @param settings
	 *            公司参数参数
	 * @param pds
	 *            时间点集合
	 * @return 转换好的JSON数组
	 */
	public static JSONArray convertPeriods2JSONArray(CompanySettings settings, ArrayList<Period> pds) {
		JSONArray jsonArray = new JSONArray();
		try {
			for (Period p : pds) {
				jsonArray.put(p.toJSONObject(settings));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArray;
	}

	/**
	 * 转换为JSONObject
	 *
	 * @return JSONObject
	 * @throws JSONException
	 *             {@link JSONException}
	 */
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("startTime", startTime);
		jsonObject.put("endTime", endTime);
		jsonObject.put("startLocationLatitude", startLocationLatitude);
		jsonObject.put("startLocationLongitude", startLocationLongitude);
		jsonObject.put("startLocationName", startLocationName);
		return jsonObject;
	}

	/**
	 * 转换为JSONObject
	 *
	 * @param settings
	 *            公司参数参数
	 * @return JSONObject
	 * @throws JSONException
	 *             {@link JSONException}
	 */
	public JSONObject toJSONObject(CompanySettings settings) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// Mode, valid range and position interval come from settings rather than from this
		// period's own fields, so settings must not be null.
		jsonObject.put("attendModelId", settings.mode);
		jsonObject.put("startTime", startTime);
		jsonObject.put("endTime", endTime);
		jsonObject.put("validRange", settings.validRange);
		jsonObject.put("positionIntervalMinute", settings.positionIntervalMinute);
		jsonObject.put("startLocationLatitude", startLocationLatitude);
		jsonObject.put("startLocationLongitude", startLocationLongitude);
		jsonObject.put("startLocationName", startLocationName);
		return jsonObject;
	}

	/**
	 * True only when both times are non-empty and not "00:00", so a slot whose end is "00:00"
	 * counts as invalid.
	 */
	public boolean isValid() {
		return hasStartTime() && hasEndTime();
	}

	/**
	 * Returns a string resource id for the first problem found, or 0 when fine; a location name is
	 * required only for modes "1", "2" and "4".
	 */
	public int check() {
		if (TextUtils.isEmpty(startTime)) {
			return R.string.toast_no_time;
		}
		if (TextUtils.isEmpty(endTime)) {
			return R.string.toast_no_time;
		}
		if ("1".equals(attendModelId) || "2".equals(attendModelId) || "4".equals(attendModelId)) {
			if (TextUtils.isEmpty(startLocationName)) {
				// 常规考勤|移动考勤必须选择考勤点
				return R.string.work_address_was_null;
			}
		}
		return 0; // 返回0表示OK
	}

	/**
	 * Like check, but requires a location name whatever the mode.
	 */
	public int checkValid() {
		if (TextUtils.isEmpty(startTime)) {
			return R.string.toast_no_time;
		}
		if (TextUtils.isEmpty(endTime)) {
			return R.string.toast_no_time;
		}
		if (TextUtils.isEmpty(startLocationName)) {
			// 常规考勤|移动考勤必须选择考勤点
			return R.string.work_address_was_null;
		}

		return 0; // 返回0表示OK
	}

	public boolean hasStartLngLat() {
		return LocationHelper.isLatLngValid(startLocationLatitude, startLocationLongitude);
	}

	/**
	 * Wraps the start coordinates in a Baidu map LatLng, latitude first.
	 */
	public LatLng getStartLocationLatitudeLng() {
		return new LatLng(startLocationLatitude, startLocationLongitude);
	}

	public boolean hasStartTime() {
		return !TextUtils.isEmpty(startTime) && !TIME_ZERO.equals(startTime);
	}

	public boolean hasEndTime() {
		return !TextUtils.isEmpty(endTime) && !TIME_ZERO.equals(endTime);
	}

	/**
	 * Returns "00:00" for an empty startTime, otherwise the stored text unchanged.
	 */
	public String formatStartTime() {
		if (TextUtils.isEmpty(startTime)) {
			return TIME_ZERO;
		} else {
			return startTime;
		}
	}

	public String formatEndTime() {
		if (TextUtils.isEmpty(endTime)) {
			return TIME_ZERO;
		} else {
			return endTime;
		}
	}

	/**
	 * Combines the day part of date with startTime, e.g. "09:30" gives that day at 09:30 local
	 * time; throws when date is null, startTime is empty or the combined text does not parse.
	 */
	public long getStartTime(Date date) {
		if (date == null) {
			throw new InvalidParameterException("date was null!!!");
		}
		if (TextUtils.isEmpty(startTime)) {
			throw new NullPointerException("startTime can not be empty!!!");
		}
		String dateString = DateHelper.formatDate("yyyy-MM-dd", date.getTime());
		String dt = String.format(Locale.getDefault(), "%s %s", dateString, startTime);
		Date formatted = DateHelper.formatDateString("yyyy-MM-dd HH:mm", dt);
		if (formatted == null) {
			throw new NullPointerException("formatted date was null!!!");
		}
		return formatted.getTime();
	}

	/**
	 * Mirror of getStartTime for endTime, with the same exceptions.
	 */
	public long getEndTime(Date date) {
		if (date == null) {
			throw new InvalidParameterException("date was null!!!");
		}
		if (TextUtils.isEmpty(endTime)) {
			throw new NullPointerException("endTime can not be empty!!!");
		}
		String dateString = DateHelper.formatDate("yyyy-MM-dd", date.getTime());
		String dt = String.format(Locale.getDefault(), "%s %s", dateString, endTime);
		Date formatted = DateHelper.formatDateString("yyyy-MM-dd HH:mm", dt);
		if (formatted == null) {
			throw new NullPointerException("formatted date was null!!!");
		}
		return formatted.getTime();
	}

	/**
	 * Splits "HH:mm" into {hour, minute}, e.g. "08:45" gives {8, 45}; empty, mis-shaped or
	 * non-numeric input gives {0, 0} rather than an error.
	 */
	public static int[] parseTime(String time) {
		int[] times = { 0, 0 };
		if (TextUtils.isEmpty(time)) {
			return times;
		}
		String[] hourMinute = time.split(":");
		if (hourMinute.length != 2) {
			return times;
		}
		try {
			times[0] = Integer.parseInt(hourMinute[0]);
			times[1] = Integer.parseInt(hourMinute[1]);
		} catch (NumberFormatException e) {
			times[0] = 0;
			times[1] = 0;
		}
		return times;
	}

	/**
	 * Builds text such as "<day> 09:30:00" and parses it with DateHelper.getCalendar, returning 0
	 * instead of throwing when that yields null; a null date throws on date.getTime().
	 */
	public long buildStartTime(Date date) {
		String t = DateHelper.formatDate("yyyy-MM-dd", date.getTime());
		String dateText = MessageFormat.format("{0} {1}:{2}", t, startTime, "00");
		Calendar calendar = DateHelper.getCalendar(dateText);
		if (calendar == null) {
			return 0;
		}
		return calendar.getTimeInMillis();
	}

	public long buildEndTime(Date date) {
		String t = DateHelper.formatDate("yyyy-MM-dd", date.getTime());
		String dateText = MessageFormat.format("{0} {1}:{2}", t, endTime, "00");
		Calendar calendar = DateHelper.getCalendar(dateText);
		if (calendar == null) {
			return 0;
		}
		return calendar.getTimeInMillis();
	}

	/**
	 * 计算时间点的毫秒数时间差，不考虑休息时间段
	 *
	 * @return long
	 */
	public long calDuration() {
		// Both bounds are built from the same current Date, e.g. 09:00 to 18:00 gives 32,400,000
		// ms.
		Date d = new Date();
		return buildEndTime(d) - buildStartTime(d);
	}

	/**
	 * 格式化时间段的时间差，不考虑休息时间段
	 *
	 * @return String
	 */
	public String formatDuration() {
		if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
			return "";
		}
		// Converts milliseconds to whole minutes before formatting, e.g. 09:00 to 18:00 passes 540
		// to DateUtil.formatTime.
		return DateUtil.formatTime(calDuration() / 1000L / 60L);
	}

	/**
	 * Subtracts only rest breaks lying wholly within the slot, e.g. 09:00 to 18:00 with a 12:00 to
	 * 13:00 break formats 480 minutes.
	 */
	public String formatDuration(List<RestTime> restTimes) {
		if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
			return "";
		}
		long duration = calDuration();
		if (Util.isEmpty(restTimes)) {
			return DateUtil.formatTime(duration / 1000L / 60L);
		}
		Date d = new Date();
		long startTime = buildStartTime(d);
		long endTime = buildEndTime(d);
		long restDuration = 0L;
		for (RestTime restTime : restTimes) {
			long restStartTime = restTime.getRestStartTime(d);
			long restEndTime = restTime.getRestEndTime(d);
			// A break that crosses either bound of the slot is skipped entirely rather than
			// clipped.
			if (restStartTime < startTime || restEndTime > endTime) {
				continue;
			}
			restDuration += restEndTime - restStartTime;
		}

		return DateUtil.formatTime((duration - restDuration) / 1000L / 60L);
	}

	/** 计算真正的时间段（排除休息时间）的毫秒数时间差 */
	public long calRealDuration(List<RestTime> restTimes) {
		// Same arithmetic as formatDuration(List) but returns milliseconds, and throws instead of
		// returning an empty result when either time is missing; calDuration runs before that
		// check.
		long duration = calDuration();
		if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
			throw new NullPointerException("start or end time was empty");
		}
		if (Util.isEmpty(restTimes)) {
			return duration;
		}
		Date d = new Date();
		long startTime = buildStartTime(d);
		long endTime = buildEndTime(d);
		long restDuration = 0L;
		for (RestTime restTime : restTimes) {
			long restStartTime = restTime.getRestStartTime(d);
			long restEndTime = restTime.getRestEndTime(d);
			if (restStartTime < startTime || restEndTime > endTime) {
				continue;
			}
			restDuration += restEndTime - restStartTime;
		}

		return duration - restDuration;
	}

	public Period() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in this exact order and read back in the same order by
		// Period(Parcel); enabled, shouldCommit and checked are not written, so a rebuilt copy
		// gets their initial values.
		dest.writeInt(this.localId);
		dest.writeString(this.applyScheduleId);
		dest.writeString(this.startTime);
		dest.writeString(this.endTime);
		dest.writeDouble(this.startLocationLongitude);
		dest.writeDouble(this.startLocationLatitude);
		dest.writeString(this.startLocationName);
		dest.writeString(this.attendModelId);
		dest.writeInt(this.validRange);
		dest.writeString(this.status);
		dest.writeString(this.deleteStatus);
		dest.writeInt(this.sequence);
		dest.writeString(this.orgId);
	}

	protected Period(Parcel in) {
		this.localId = in.readInt();
		this.applyScheduleId = in.readString();
		this.startTime = in.readString();
		this.endTime = in.readString();
		this.startLocationLongitude = in.readDouble();
		this.startLocationLatitude = in.readDouble();
		this.startLocationName = in.readString();
		this.attendModelId = in.readString();
		this.validRange = in.readInt();
		this.status = in.readString();
		this.deleteStatus = in.readString();
		this.sequence = in.readInt();
		this.orgId = in.readString();
	}

	/**
	 * Lets Android rebuild Period objects and arrays from a Parcel.
	 */
	public static final Creator<Period> CREATOR = new Creator<Period>() {
		@Override
		public Period createFromParcel(Parcel source) {
			return new Period(source);
		}

		@Override
		public Period[] newArray(int size) {
			return new Period[size];
		}
	};
}
