/*
 * Carries one outside schedule entry for an attendance application and turns it into an Android
 * Parcel and back. writeToParcel and Creator.createFromParcel must walk the fields in the same
 * order, because a Parcel stores values by position with no field names.
 */
package com.sk.weichat.bean

import android.os.Parcel
import android.os.Parcelable

data class AttendApplyScheduleOutsideDTO (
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
        // A nullable Boolean or Int is written as a presence flag first. Null writes a single 0;
        // otherwise the code writes 1 and then the value, so isException = true writes 1, 1.
        if (isException == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (isException) 1 else 0)
        }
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
        val CREATOR: Parcelable.Creator<AttendApplyScheduleOutsideDTO> = Creator()
    }

    class Creator : Parcelable.Creator<AttendApplyScheduleOutsideDTO> {
        override fun createFromParcel(src: Parcel): AttendApplyScheduleOutsideDTO = src.run {
            // Arguments are evaluated left to right, so each flag readInt() is consumed before its
            // value readInt(), matching the write order.
            AttendApplyScheduleOutsideDTO(readString(), if (readInt() == 0) null else readInt() != 0, if (readInt() == 0) null else readInt(), readString(), readString(), readString(), readString())
        }

        override fun newArray(size: Int): Array<AttendApplyScheduleOutsideDTO?> = kotlin.arrayOfNulls(size)
    }
}
