/*
 * Company attendance setting that joins a CompanyTimeSetting, holding daily start, end and rest
 * times, with a CompanyLocationSetting for the office place. The time getters glue the given day's
 * yyyy-MM-dd to the configured HH:mm text and parse the result back to epoch milliseconds. They
 * throw when an input is missing or the text does not parse. The location getters fall back to an
 * empty string, zero or the default Deviation value. The parcel carries only officeTime and
 * officeLocation, so positionIntervalMinute and scheduleMinute read back as 0.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selmeria.base.BaseApplication;
import com.selmeria.utils.DateHelper;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 企业设置
 */

public class CompanySetting implements Parcelable {
  public static final String COMPANY_SETTING = "company_setting";
  public int positionIntervalMinute;//岗位间隔时间

  public int scheduleMinute;//班次间隔时间

  public CompanyTimeSetting officeTime;//上下班时间

  public CompanyLocationSetting officeLocation;//上下班地点

  /**
   * Returns a new empty list when there is no time block or no rest list, so callers can loop
   * without a null check. Otherwise it returns the stored list itself, so changes made through it
   * show in officeTime.
   */
  public List<RestTime> getRestTimeList() {
    if (officeTime == null || officeTime.restTimes == null) {
      return new ArrayList<>(0);
    }
    return officeTime.restTimes;
  }

  /**
   * 上班签到时间
   *
   * @return long 指定日期的上班时间（毫秒）
   */
  public long getOfficeStartTime(Date date) {
    // Example: for startTime 09:00, the text parsed is the date's yyyy-MM-dd, a space, then 09:00,
    // using pattern yyyy-MM-dd HH:mm. Only the calendar day of date is used; its time of day is
    // dropped.
    if (officeTime == null || date == null) {
      throw new InvalidParameterException("date or officeTime was null!!!");
    }

    String startTime = officeTime.startTime;
    if (TextUtils.isEmpty(startTime)) {
      throw new NullPointerException("lunchStartTime can not be empty!!!");
    }

    Date startTimeDate = DateHelper.formatDateString(
        "yyyy-MM-dd HH:mm",

        String.format(
            Locale.getDefault(),
            "%s %s",
            DateHelper.formatDate("yyyy-MM-dd", date.getTime()),
            officeTime.startTime)
    );
    // A null parse result becomes an exception, so the method never returns a made-up time.
    if (startTimeDate == null) {
      throw new NullPointerException("formatted date was null!!!");
    }

    return startTimeDate.getTime();
  }

  /**
   * 下班签退时间
   *
   * @return long 指定日期的下班时间（毫秒）
   */
  public long getOfficeEndTime(Date date) {
    // Works like getOfficeStartTime but reads officeTime.endTime. The result is always placed on
    // the same calendar day as date.
    if (officeTime == null || date == null) {
      throw new InvalidParameterException("date or officeTime was null!!!");
    }

    String startTime = officeTime.endTime;
    if (TextUtils.isEmpty(startTime)) {
      throw new NullPointerException("lunchStartTime can not be empty!!!");
    }

    Date startTimeDate = DateHelper.formatDateString(
        "yyyy-MM-dd HH:mm",

        String.format(
            Locale.getDefault(),
            "%s %s",
            DateHelper.formatDate("yyyy-MM-dd", date.getTime()),
            officeTime.endTime)
    );
    if (startTimeDate == null) {
      throw new NullPointerException("formatted date was null!!!");
    }

    return startTimeDate.getTime();
  }

  /**
   * Returns an empty string when no location is set. A location whose attendanceAddress is null
   * still returns null.
   */
  public String getAddress() {
    return officeLocation != null ? officeLocation.attendanceAddress : "";
  }

  /**
   * Returns 0 when the location or its longitude is null. A NaN default is returned unchanged.
   */
  public double getLongitude() {
    return officeLocation != null && officeLocation.longitude != null
        ? officeLocation.longitude
        : 0;
  }

  public double getLatitude() {
    return officeLocation != null && officeLocation.latitude != null
        ? officeLocation.latitude
        : 0;
  }

  /**
   * Uses the location's own distance when it is positive. A value of 0 or less, or no location at
   * all, falls back to the last entry of the Deviation list loaded from app resources.
   */
  public int getDistance() {
    if (officeLocation != null) {
      return officeLocation.distance > 0
          ? officeLocation.distance
          : Deviation.loadDefault(BaseApplication.getInstance()).value;
    } else {
      return Deviation.loadDefault(BaseApplication.getInstance()).value;
    }
  }

  public CompanySetting() {
  }


  /**
   * Reads officeTime and then officeLocation, the same order writeToParcel writes them.
   */
  protected CompanySetting(Parcel in) {
    officeTime = in.readParcelable(CompanyTimeSetting.class.getClassLoader());
    officeLocation = in.readParcelable(CompanyLocationSetting.class.getClassLoader());
  }

  public static final Creator<CompanySetting> CREATOR = new Creator<CompanySetting>() {
    @Override
    public CompanySetting createFromParcel(Parcel in) {
      return new CompanySetting(in);
    }

    @Override
    public CompanySetting[] newArray(int size) {
      return new CompanySetting[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(officeTime, flags);
    dest.writeParcelable(officeLocation, flags);
  }
}
