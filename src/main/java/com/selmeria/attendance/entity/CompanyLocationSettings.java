/*
 * Parcelable office location with a name and boxed longitude and latitude. The coordinates default
 * to NaN, and the getters return them as primitive doubles. The Parcel constructor reads name,
 * longitude and latitude in the same order writeToParcel writes them, using writeValue and
 * readValue so a null Double survives.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上下班地点
 */
public class CompanyLocationSettings implements Parcelable {

  public String startLocationName;//上下班地点
  public Double startLocationLongitude = Double.NaN;//经度
  public Double startLocationLatitude = Double.NaN;//纬度

  public String getAddress() {
    return startLocationName;
  }

  /**
   * Unboxes the Double. An unset NaN comes back as NaN. A null value, such as one read back from a
   * parcel after null was written, throws NullPointerException.
   */
  public double getLongitude() {
    return startLocationLongitude;
  }

  /**
   * Same unboxing as getLongitude: NaN passes through, and null throws NullPointerException.
   */
  public double getLatitude() {
    return startLocationLatitude;
  }

  public CompanyLocationSettings() {
  }


  protected CompanyLocationSettings(Parcel in) {
    startLocationName = in.readString();
    startLocationLongitude = (Double) in.readValue(Double.class.getClassLoader());
    startLocationLatitude = (Double) in.readValue(Double.class.getClassLoader());
  }

  public static final Creator<CompanyLocationSettings> CREATOR = new Creator<CompanyLocationSettings>() {
    @Override
    public CompanyLocationSettings createFromParcel(Parcel in) {
      return new CompanyLocationSettings(in);
    }

    @Override
    public CompanyLocationSettings[] newArray(int size) {
      return new CompanyLocationSettings[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(startLocationName);
    dest.writeValue(startLocationLongitude);
    dest.writeValue(startLocationLatitude);
  }
}
