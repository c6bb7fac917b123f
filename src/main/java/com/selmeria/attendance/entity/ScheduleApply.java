/*
 * Groups the scheduled days of one schedule application, each a ScheduleDate holding Period
 * entries, and tracks which day is selected. setCurrentSchedule records the selected date string
 * and its matching ScheduleDate. getCurrentSchedule falls back to the first day when none is set,
 * and hasPeriods consults the selected date or that fallback. currentSchedule and selectedDate are
 * transient and not written to the Parcel, so a parcelled copy starts with no selection.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selmeria.common.utils.Util;
import com.selmeria.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 单次排班中一天考勤时间 to
 */
public class ScheduleApply implements Parcelable {

	public List<ScheduleDate> scheduleDates;

	public String scheduleType;

	public String applyId;

	public String remark;

	public transient ScheduleDate currentSchedule;

	public transient String selectedDate;

	/**
	 * Shallow copy: the new object shares the same scheduleDates list, and the selection fields
	 * are not carried over.
	 */
	public ScheduleApply copy() {
		ScheduleApply scheduleApply = new ScheduleApply();
		scheduleApply.applyId = this.applyId;
		scheduleApply.scheduleDates = this.scheduleDates;
		scheduleApply.scheduleType = this.scheduleType;
		scheduleApply.remark = this.remark;
		return scheduleApply;
	}

	public List<Period> findAllPeriods() {
		List<Period> periods = new ArrayList<>();
		if (Util.isEmpty(scheduleDates)) {
			return periods;
		}
		for (ScheduleDate scheduleDate : scheduleDates) {
			if (scheduleDate.hasPeriods()) {
				periods.addAll(scheduleDate.scheduleTimes);
			}
		}
		return periods;
	}

	/**
	 * 该排班申请是否有时间点
	 *
	 * @return 是否有时间点
	 */
	public boolean hasPeriods() {
		// scheduleType must be set before this call; type "5" returns false at once.
		if (scheduleType.equals("5")) { // 排班类型为休息，没有时间点
			return false;
		}
		// With no selected date it uses getCurrentSchedule, the first day unless one was chosen; a
		// selected date not found among scheduleDates yields false.
		if (TextUtils.isEmpty(selectedDate)) {
			return getCurrentSchedule().hasPeriods();
		}
		for (ScheduleDate scheduleDate : scheduleDates) {
			if (selectedDate.equals(scheduleDate.date)) {
				return scheduleDate.hasPeriods();
			}
		}
		return false;
	}

	public List<String> buildDates() {
		List<String> dates = new ArrayList<>();
		if (Util.isEmpty(scheduleDates)) {
			return dates;
		}
		for (ScheduleDate scheduleDate : scheduleDates) {
			dates.add(DateHelper.formatDate(scheduleDate.date, "yyyy-MM-dd", "MM-dd"));
		}
		return dates;
	}

	/**
	 * 获取当前选中的考勤时间
	 *
	 * @return 当前选中的考勤时间
	 */
	public ScheduleDate getCurrentSchedule() {
		// Caches the first day on first use; returns null when scheduleDates is null or empty.
		if (currentSchedule == null) {
			if (scheduleDates != null && scheduleDates.size() > 0) {
				currentSchedule = scheduleDates.get(0);
			}
		}
		return currentSchedule;
	}

	/**
	 * When several days match, the last one wins; a date matching none still becomes selectedDate
	 * while currentSchedule keeps its earlier value, and an empty date clears only selectedDate.
	 */
	public void setCurrentSchedule(String date) {
		if (!TextUtils.isEmpty(date)) {
			for (ScheduleDate scheduleDate : scheduleDates) {
				if (date.equals(scheduleDate.date)) {
					currentSchedule = scheduleDate;
				}
			}
			selectedDate = date;
		} else {
			selectedDate = null;
		}
	}

	public ScheduleApply() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.applyId);
		dest.writeList(this.scheduleDates);
		dest.writeString(this.scheduleType);
		dest.writeString(this.remark);
	}

	protected ScheduleApply(Parcel in) {
		this.applyId = in.readString();
		this.scheduleDates = new ArrayList<ScheduleDate>();
		in.readList(this.scheduleDates, ScheduleDate.class.getClassLoader());
		this.scheduleType = in.readString();
		this.remark = in.readString();
	}

	public static final Creator<ScheduleApply> CREATOR = new Creator<ScheduleApply>() {
		@Override
		public ScheduleApply createFromParcel(Parcel source) {
			return new ScheduleApply(source);
		}

		@Override
		public ScheduleApply[] newArray(int size) {
			return new ScheduleApply[size];
		}
	};
}
