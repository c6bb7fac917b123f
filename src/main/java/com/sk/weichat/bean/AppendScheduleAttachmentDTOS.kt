/*
 * Holds an attachment's name, size and URL as a Parcelable so Android can pass it between
 * components. writeToParcel and the Parcel constructor must use the same order (name, size, URL),
 * because a Parcel stores values by position and not by key.
 */
package com.sk.weichat.bean

import android.os.Parcel
import android.os.Parcelable

data class AppendScheduleAttachmentDTOS(
        val fileName: String?,
        val fileSize: Int?,
        val fileUrl: String?
) : Parcelable {
    /**
     * Reads back what writeToParcel wrote. The size flag is read first, so a null size uses one
     * int, and a size of 2048 uses two ints: 1, then 2048.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        // A leading 0 marks a null value, 1 is followed by the value itself
        if (fileSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fileSize)
        }
        parcel.writeString(fileUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AppendScheduleAttachmentDTOS> {
        override fun createFromParcel(parcel: Parcel): AppendScheduleAttachmentDTOS {
            return AppendScheduleAttachmentDTOS(parcel)
        }

        override fun newArray(size: Int): Array<AppendScheduleAttachmentDTOS?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppendScheduleAttachmentDTOS> = Creator()
    }
}
