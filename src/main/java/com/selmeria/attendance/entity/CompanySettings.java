/*
 * Newer company attendance rule. It holds office start and end times as HH:mm text, a list of rest
 * periods, a list of office locations, and a valid range stored as a string. The time methods turn
 * a given day into epoch milliseconds the same way CompanySetting does. isInRestTime checks a
 * timestamp against each rest period resolved on that day, and the format methods build display
 * text from the lists. getDistance parses validRange and falls back to the default Deviation
 * value. writeToParcel and the Parcel constructor must list fields in the same order.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selmeria.base.BaseApplication;
import com.selmeria.common.utils.Util;
import com.selmeria.utils.DateHelper;

import java.security.InvalidParameterException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 企业设置 新
 */

public class CompanySettings implements Parcelable {
  public static final String COMPANY_SETTING = "company_setting";
  public String positionIntervalMinute;//岗位间隔时间


  public List<RestTime> restTime;//休息时间
  public List<CompanyLocationSettings> officeLocation;//上下班地点

  public String officeStartTime;//上班时间
  public String officeEndTime;//下班时间

  public String id;//返回值
  public int mode;// 考勤模式： 1->打卡模式， 2-> 区域模式， 3->外勤模式 4->固定考勤模式
  public String name;// 考勤名称
  public String orgId;
  public String type;// 考勤类型： 1->日常考勤， 2-> 外勤考勤
  public String validRange;// 合法范围


  /**
   * Returns a new empty list whenever Util.isEmpty reports restTime empty. Otherwise it returns
   * the stored field itself, not a copy.
   */
  public List<RestTime> getRestTimeList() {
    if (Util.isEmpty(restTime)) {
      return new ArrayList<>(0);
    }
    return restTime;
  }

  /**
   * 上班签到时间
   *
   * @return long 指定日期的上班时间（毫秒）
   */
  public long getOfficeStartTime(Date date) {
    // Example: officeStartTime 08:30 with any date gives that date's yyyy-MM-dd, a space and
    // 08:30, parsed with yyyy-MM-dd HH:mm into milliseconds. The time of day in date is ignored.
    if (date == null) {
      throw new InvalidParameterException("date was null!!!");
    }

    String startTime = officeStartTime;
    if (TextUtils.isEmpty(startTime)) {
      throw new NullPointerException("officeStartTime can not be empty!!!");
    }

    Date startTimeDate = DateHelper.formatDateString(
        "yyyy-MM-dd HH:mm",

        String.format(
            Locale.getDefault(),
            "%s %s",
            DateHelper.formatDate("yyyy-MM-dd", date.getTime()),
            officeStartTime)
    );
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
    // Works like getOfficeStartTime but reads officeEndTime. It throws for a null date, empty
    // text, or text the parser returns null for.
    if (date == null) {
      throw new InvalidParameterException("date was null!!!");
    }

    String startTime = officeEndTime;
    if (TextUtils.isEmpty(startTime)) {
      throw new NullPointerException("officeEndTime can not be empty!!!");
    }

    Date startTimeDate = DateHelper.formatDateString(
        "yyyy-MM-dd HH:mm",

        String.format(
            Locale.getDefault(),
            "%s %s",
            DateHelper.formatDate("yyyy-MM-dd", date.getTime()),
            officeEndTime)
    );
    if (startTimeDate == null) {
      throw new NullPointerException("formatted date was null!!!");
    }

    return startTimeDate.getTime();
  }

  public CompanySettings() {
  }

  //  判断是否在休息时间
  public boolean isInRestTime(Date date, long attendanceTime) {
    if (Util.isEmpty(restTime)) {
      return false;
    }

    // The loop variable shadows the field of the same name. Inside the loop, restTime is a single
    // period, not the list.
    for (RestTime restTime : restTime) {
      long startTime = restTime.getRestStartTime(date);
      long endTime = restTime.getRestEndTime(date);
      if (attendanceTime > startTime && attendanceTime < endTime) {
        return true;
      }
    }

    return false;
  }


  //返回默认的位置信息
  public CompanyLocationSettings defaultLocation() {
    if (Util.isEmpty(officeLocation)) {
      return null;
    }

    return officeLocation.get(0);
  }

  /**
   * Joins periods as start-end, separated by the full-width ；. For example, two periods give
   * 12:00-13:00；18:00-18:30. The separator appended after the last period is removed at the end.
   * No periods gives an empty string.
   */
  public String formatRestTimes() {
    StringBuilder builder = new StringBuilder();
    if (Util.isEmpty(restTime)) {
      return builder.toString();
    }
    for (RestTime restTime : restTime) {
      builder.append(MessageFormat.format(
          "{0}-{1}",
          restTime.startTime,
          restTime.endTime));
      builder.append("；");
    }

    if (builder.length() > 0) {
      builder.deleteCharAt(builder.lastIndexOf("；"));
    }
    return builder.toString();
  }

  /**
   * Integer.parseInt throws NumberFormatException for non-numeric text. For example, 200 gives
   * 200, while 0 or -5 fall back to the last entry of the resource-backed Deviation list. A null
   * validRange falls back the same way.
   */
  public int getDistance() {
    if (validRange != null) {
      int temp = Integer.parseInt(validRange);
      if (temp > 0) {
        return temp;
      } else {
        return Deviation.loadDefault(BaseApplication.getInstance()).value;
      }
    } else {
      return Deviation.loadDefault(BaseApplication.getInstance()).value;
    }
  }

  /**
   * Writes one line per location: the name, then the shared validRange in parentheses with an M
   * suffix. For example, two places with validRange 300 give A(300M), a newline, then B(300M). No
   * newline follows the last line, and null values are appended as the text null.
   */
  public String formatAddresses() {
    if (Util.isEmpty(officeLocation)) {
      return "";
    }

    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < officeLocation.size(); i++) {
      builder.append(officeLocation.get(i).startLocationName);
      builder.append("(");
      builder.append(validRange);
      builder.append("M)");
      if (i != (officeLocation.size() - 1)) {
        builder.append("\n");
      }
    }

    return builder.toString();
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order must match the Parcel constructor exactly: mode, restTime, the two times, name,
    // validRange, id, positionIntervalMinute, type, orgId, officeLocation. The typed lists are
    // rebuilt with RestTime.CREATOR and CompanyLocationSettings.CREATOR.
    dest.writeInt(this.mode);
    dest.writeTypedList(this.restTime);
    dest.writeString(this.officeStartTime);
    dest.writeString(this.officeEndTime);
    dest.writeString(this.name);
    dest.writeString(this.validRange);
    dest.writeString(this.id);
    dest.writeString(this.positionIntervalMinute);
    dest.writeString(this.type);
    dest.writeString(this.orgId);
    dest.writeTypedList(this.officeLocation);
  }

  protected CompanySettings(Parcel in) {
    this.mode = in.readInt();
    // createTypedArrayList gives back null when a null list was written, so restTime and
    // officeLocation can be null after unparcelling.
    this.restTime = in.createTypedArrayList(RestTime.CREATOR);
    this.officeStartTime = in.readString();
    this.officeEndTime = in.readString();
    this.name = in.readString();
    this.validRange = in.readString();
    this.id = in.readString();
    this.positionIntervalMinute = in.readString();
    this.type = in.readString();
    this.orgId = in.readString();
    this.officeLocation = in.createTypedArrayList(CompanyLocationSettings.CREATOR);
  }

  public static final Creator<CompanySettings> CREATOR = new Creator<CompanySettings>() {
    @Override
    public CompanySettings createFromParcel(Parcel source) {
      return new CompanySettings(source);
    }

    @Override
    public CompanySettings[] newArray(int size) {
      return new CompanySettings[size];
    }
  };
}
