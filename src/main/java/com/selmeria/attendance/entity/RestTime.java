/*
 * Models a rest break as HH:mm start and end strings, converts them to minutes of the day or to
 * epoch milliseconds on a given date, and is Parcelable. Period.formatDuration and calRealDuration
 * pass the same Date used for the period's own bounds, so both sides compare on one day.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selmeria.common.view.DateUtil;
import com.selmeria.utils.DateHelper;

import java.util.Date;
import java.util.Locale;

/**
 * 代表一个休息段时间
 */
public class RestTime implements Parcelable {

	public String startTime;

	public String endTime;

	/**
	 * Returns 0 for an empty start time, so an unset break reads as minute zero.
	 */
	public int getStartTimeMin() {
		if (TextUtils.isEmpty(startTime)) {
			return 0;
		}
		return DateUtil.hourMin2Min(startTime);
	}

	public int getEndTimeMin() {
		if (TextUtils.isEmpty(endTime)) {
			return 0;
		}
		return DateUtil.hourMin2Min(endTime);
	}

	/**
	 * Returns 0 rather than throwing when startTime is empty or the parse yields null; in Period's
	 * rest loops a 0 start falls before the slot start, so that break is skipped.
	 */
	public long getRestStartTime(Date date) {
		if (TextUtils.isEmpty(startTime)) {
			return 0L;
		}
		String dateString = DateHelper.formatDate("yyyy-MM-dd", date.getTime());
		String dt = String.format(Locale.getDefault(), "%s %s", dateString, startTime);
		Date formatted = DateHelper.formatDateString("yyyy-MM-dd HH:mm", dt);
		if (formatted == null) {
			return 0L;
		}
		return formatted.getTime();
	}

	public long getRestEndTime(Date date) {
		if (TextUtils.isEmpty(endTime)) {
			return 0L;
		}
		String dateString = DateHelper.formatDate("yyyy-MM-dd", date.getTime());
		String dt = String.format(Locale.getDefault(), "%s %s", dateString, endTime);
		Date formatted = DateHelper.formatDateString("yyyy-MM-dd HH:mm", dt);
		if (formatted == null) {
			return 0L;
		}
		return formatted.getTime();
	}

	public RestTime() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.startTime);
		dest.writeString(this.endTime);
	}

	protected RestTime(Parcel in) {
		this.startTime = in.readString();
		this.endTime = in.readString();
	}

	public static final Creator<RestTime> CREATOR = new Creator<RestTime>() {
		@Override
		public RestTime createFromParcel(Parcel source) {
			return new RestTime(source);
		}

		@Override
		public RestTime[] newArray(int size) {
			return new RestTime[size];
		}
	};
}
