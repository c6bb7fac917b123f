/*
 * Carries an attendance date range as end and start strings and implements Parcelable; end is
 * written first, and reads follow that same order.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * <p>
 * 设置考勤日期结构
 * </p>
 *
 */
data class AttendanceTime(val endTime: String, val startTime: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flag: Int) = with(out) {
        writeString(endTime)
        writeString(startTime)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttendanceTime> {
            // Both reads use !!, so a null string in the parcel throws.
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                //这里必须按顺序读取
                AttendanceTime(readString()!!, readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<AttendanceTime>(size)
        }
    }

}
