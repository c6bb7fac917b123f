/*
 * Holds one task change entry (change time, name and task id) as a Parcelable. writeToParcel
 * writes the three strings in field order, and the parcel constructor, reached through CREATOR,
 * reads them back in that order.
 */
package com.syderen.newtask.bean

import android.os.Parcel
import android.os.Parcelable

data class ChangeTaskListDTO(
    val changeTime: String,
    val name: String,
    val taskId: String
) : Parcelable {
    /**
     * Any null string read fails the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(changeTime)
        parcel.writeString(name)
        parcel.writeString(taskId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangeTaskListDTO> {
        override fun createFromParcel(parcel: Parcel): ChangeTaskListDTO =
            ChangeTaskListDTO(parcel)

        override fun newArray(size: Int): Array<ChangeTaskListDTO?> = arrayOfNulls(size)
    }
}
