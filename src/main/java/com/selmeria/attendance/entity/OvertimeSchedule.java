/*
 * Carries one overtime schedule entry as date, start and end strings, and lets it pass between
 * Android components as a Parcelable.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 加班排班申请 from
 */
public class OvertimeSchedule implements Parcelable {

	public String date;
	public String startTime;
	public String endTime;

	public OvertimeSchedule() {
	}

	/**
	 * Reads the fields in the same order writeToParcel writes them; changing one order without the
	 * other shifts every value.
	 */
	public OvertimeSchedule(Parcel in) {
		this.date = in.readString();
		this.startTime = in.readString();
		this.endTime = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.date);
		dest.writeString(this.startTime);
		dest.writeString(this.endTime);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<OvertimeSchedule> CREATOR = new Creator<OvertimeSchedule>() {
		@Override
		public OvertimeSchedule createFromParcel(Parcel source) {
			return new OvertimeSchedule(source);
		}

		@Override
		public OvertimeSchedule[] newArray(int size) {
			return new OvertimeSchedule[size];
		}
	};
}
