/*
 * Carries an exception-minutes string and a list of foot points, and makes them Parcelable so they
 * can be passed between Android components.
 */
package com.selmeria.attendance.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.syderen.attendance.bean.FootPoint;

import java.util.List;

public class AbnormalFootPrint implements Parcelable {

    public String exceptionMunites;
    public List<FootPoint> pointList;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The string is written first and the list second. The Parcel constructor must read them in
     * that same order, or the rebuilt object gets wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.exceptionMunites);
        dest.writeTypedList(this.pointList);
    }

    public AbnormalFootPrint() {
    }

    /**
     * Rebuilds the list through FootPoint.CREATOR, so FootPoint must itself be Parcelable. A null
     * list written by writeTypedList comes back as null.
     */
    protected AbnormalFootPrint(Parcel in) {
        this.exceptionMunites = in.readString();
        this.pointList = in.createTypedArrayList(FootPoint.CREATOR);
    }

    public static final Parcelable.Creator<AbnormalFootPrint> CREATOR = new Parcelable.Creator<AbnormalFootPrint>() {
        @Override
        public AbnormalFootPrint createFromParcel(Parcel source) {
            return new AbnormalFootPrint(source);
        }

        @Override
        public AbnormalFootPrint[] newArray(int size) {
            return new AbnormalFootPrint[size];
        }
    };
}
