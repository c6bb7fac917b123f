/*
 * Pairs an attendance date with a nullable list of outside-schedule records and passes both
 * through a Parcel. writeToParcel emits a presence flag, the list size, each element and then the
 * date; CREATOR.createFromParcel consumes that same sequence in the same order.
 */
package com.sk.weichat.bean

import android.os.Parcel
import android.os.Parcelable

data class AttendApplyScheduleDetailGroupDTOS(
    val attendApplyScheduleDetailDTOS: List<AttendApplyScheduleOutsideDTO>?,
    val attendDate: String?
): Parcelable {

    // The list is preceded by an int flag: 0 for null, 1 for present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (attendApplyScheduleDetailDTOS == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count lets the reader loop exactly that many times; an empty list writes 1, 0.
            parcel.writeInt(attendApplyScheduleDetailDTOS.size)
            attendApplyScheduleDetailDTOS.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(attendDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttendApplyScheduleDetailGroupDTOS> {
        override fun createFromParcel(parcel: Parcel): AttendApplyScheduleDetailGroupDTOS {

            // Flag 0 yields null without reading a size, which mirrors the writer.
            val attendApplyScheduleDetailDTOS: List<AttendApplyScheduleOutsideDTO>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<AttendApplyScheduleOutsideDTO>(size)
                for (index in 0 until size) {
                    list += AttendApplyScheduleOutsideDTO.CREATOR.createFromParcel(parcel)
                }
                list
            } else {
                null
            }

            // The date is read last because it is written after the list; reading it earlier would
            // take list data as the date.
            val attendDate = parcel.readString()
            return AttendApplyScheduleDetailGroupDTOS(attendApplyScheduleDetailDTOS, attendDate)
        }

        override fun newArray(size: Int): Array<AttendApplyScheduleDetailGroupDTOS?> {
            return arrayOfNulls(size)
        }
    }
}
