/*
 * Parcelable office location: an address, a longitude, a latitude and a range in distance. The
 * coordinates are boxed and sent with writeValue, so a null Double also survives a round trip. The
 * Parcel constructor reads fields in the order writeToParcel writes them.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上下班地点
 */
public class CompanyLocationSetting implements Parcelable {

  public String attendanceAddress;//上下班地点
  /**
   * Starts as NaN, not null. CompanySetting.getLongitude only replaces null with 0, so a NaN is
   * passed through unchanged.
   */
  public Double longitude = Double.NaN;//经度
  public Double latitude = Double.NaN;//纬度
  /**
   * CompanySetting.getDistance uses the default Deviation value when this is 0 or less.
   */
  public int distance;// 上下班范围

  public CompanyLocationSetting() {
  }


  protected CompanyLocationSetting(Parcel in) {
    attendanceAddress = in.readString();
    longitude = (Double) in.readValue(Double.class.getClassLoader());
    latitude = (Double) in.readValue(Double.class.getClassLoader());
    distance = in.readInt();
  }

  public static final Creator<CompanyLocationSetting> CREATOR = new Creator<CompanyLocationSetting>() {
    @Override
    public CompanyLocationSetting createFromParcel(Parcel in) {
      return new CompanyLocationSetting(in);
    }

    @Override
    public CompanyLocationSetting[] newArray(int size) {
      return new CompanyLocationSetting[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(attendanceAddress);
    dest.writeValue(longitude);
    dest.writeValue(latitude);
    dest.writeInt(distance);
  }
}
