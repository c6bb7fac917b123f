/*
 * Holds one missed outside schedule record with seven nullable fields and lets it pass through a
 * Parcel. Writing and reading must keep the same field order, because the Parcel stores values by
 * position.
 */
package com.sk.weichat.bean

import android.os.Parcel
import android.os.Parcelable

data class AttendApplyScheduleOutsideMissed (
        val endTime: String?,
        val isException: Boolean?,
        val num: Int?,
        val startLocationLatitude: String?,
        val startLocationLongitude: String?,
        val startLocationName: String?,
        val startTime: String?

) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(endTime)
        if (isException == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (isException) 1 else 0)
        }
        // num is written as a presence flag plus a value: null gives 0 alone, and 5 gives 1 then
        // 5. isException above uses the same scheme, with 1 or 0 as the value.
        if (num == null) writeInt(0) else {
            writeInt(1)
            writeInt(num)
        }
        writeString(startLocationLatitude)
        writeString(startLocationLongitude)
        writeString(startLocationName)
        writeString(startTime)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttendApplyScheduleOutsideMissed> = Creator()
    }

    class Creator : Parcelable.Creator<AttendApplyScheduleOutsideMissed> {
        override fun createFromParcel(src: Parcel): AttendApplyScheduleOutsideMissed = src.run {
            // Reading mirrors that scheme: a 0 flag yields null without reading a value, and any
            // other flag reads the next int.
            AttendApplyScheduleOutsideMissed(readString(), if (readInt() == 0) null else readInt() != 0, if (readInt() == 0) null else readInt(), readString(), readString(), readString(), readString())
        }

        override fun newArray(size: Int): Array<AttendApplyScheduleOutsideMissed?> = kotlin.arrayOfNulls(size)
    }
}
