/*
 * Parcelable selectable item made of an id, a name, a holidayFlow string and a selected flag.
 * writeToParcel and the Parcel constructor must keep one field order: id, name, holidayFlow, then
 * selected.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonSelection implements Parcelable {
  public String id;
  public String name;
  public String holidayFlow;
  public boolean selected = false;

  /**
   * Only name is set here. id and holidayFlow stay null, and selected stays false.
   */
  public CommonSelection(String name) {
    this.name = name;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.name);
    dest.writeString(this.holidayFlow);
    // The boolean travels as one byte, 1 or 0. The reader treats any nonzero byte as true.
    dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
  }

  protected CommonSelection(Parcel in) {
    this.id = in.readString();
    this.name = in.readString();
    this.holidayFlow = in.readString();
    this.selected = in.readByte() != 0;
  }

  public static final Parcelable.Creator<CommonSelection> CREATOR = new Parcelable.Creator<CommonSelection>() {
    @Override public CommonSelection createFromParcel(Parcel source) {
      return new CommonSelection(source);
    }

    @Override public CommonSelection[] newArray(int size) {
      return new CommonSelection[size];
    }
  };
}
