/*
 * Holds an attendance area's start latitude and longitude as integers plus an optional name, and
 * implements Parcelable so it can be passed between Android components.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * <p>
 * 考勤区域
 * </p>
 *
 */
data class AttendOfficeLocation(
    val startLocationLatitude: Int,
    val startLocationLongitude: Int,
    val startLocationName: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes fields in the same order as the constructor arguments in createFromParcel: latitude,
     * longitude, then name.
     */
    override fun writeToParcel(out: Parcel, flag: Int) = with(out) {
        writeInt(startLocationLatitude)
        writeInt(startLocationLongitude)
        writeString(startLocationName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttendOfficeLocation> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                AttendOfficeLocation(readInt(), readInt(), readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<AttendOfficeLocation>(size)
        }
    }
}
