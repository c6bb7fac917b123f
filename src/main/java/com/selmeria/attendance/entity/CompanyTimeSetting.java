/*
 * Parcelable working-hours block: start and end times as text plus a list of rest periods.
 * CompanySetting reads these fields to compute a day's start and end in milliseconds.
 * formatRestTimes turns the rest list into one comma-separated line. Fields go into and come out
 * of a parcel in the order restTimes, startTime, endTime.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selmeria.common.utils.Util;

import java.text.MessageFormat;
import java.util.List;

/**
 * 上下班时间
 */
public class CompanyTimeSetting implements Parcelable {
  public List<RestTime> restTimes;//休息时间
  public String startTime;//上班时间
  public String endTime;//下班时间


  public CompanyTimeSetting() {
  }


  /**
   * Example: periods 12:00-13:00 and 18:00-18:30 give 12:00-13:00,18:00-18:30. A comma is appended
   * after every period, and only the last one is deleted at the end. An empty or null list, as
   * judged by Util.isEmpty, gives an empty string.
   */
  public String formatRestTimes() {
    StringBuilder builder = new StringBuilder();
    if (Util.isEmpty(restTimes)) {
      return builder.toString();
    }
    for (RestTime restTime : restTimes) {
      builder.append(MessageFormat.format(
          "{0}-{1}",
          restTime.startTime,
          restTime.endTime));
      builder.append(",");
    }

    if (builder.length() > 0) {
      builder.deleteCharAt(builder.lastIndexOf(","));
    }
    return builder.toString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.restTimes);
    dest.writeString(this.startTime);
    dest.writeString(this.endTime);
  }

  protected CompanyTimeSetting(Parcel in) {
    // Returns null when a null list was written, so restTimes can be null after unparcelling.
    // CompanySetting.getRestTimeList guards against that.
    this.restTimes = in.createTypedArrayList(RestTime.CREATOR);
    this.startTime = in.readString();
    this.endTime = in.readString();
  }

  public static final Creator<CompanyTimeSetting> CREATOR = new Creator<CompanyTimeSetting>() {
    @Override
    public CompanyTimeSetting createFromParcel(Parcel source) {
      return new CompanyTimeSetting(source);
    }

    @Override
    public CompanyTimeSetting[] newArray(int size) {
      return new CompanyTimeSetting[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }
}
