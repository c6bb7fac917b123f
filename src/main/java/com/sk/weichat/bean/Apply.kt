/*
 * Bundles a remark with an optional list of Schedule entries into one Parcelable. Both directions
 * share one layout: the remark, then a presence flag, then the list size, then each Schedule
 * written in turn.
 */
package com.sk.weichat.bean

import android.os.Parcel
import android.os.Parcelable

data class Apply(
    val remark: String?,
    val scheduleList: List<Schedule>?
) : Parcelable {
    /**
     * A 0 flag gives a null list. Otherwise the size is read and that many entries are rebuilt
     * through Schedule.CREATOR. For example, two entries read as 1, 2, then both bodies.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<Schedule>(size)
            repeat(size) {
                list.add(Schedule.CREATOR.createFromParcel(parcel))
            }
            list
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(remark)
        // Null and empty lists stay distinct. Null writes only 0, while an empty list writes 1 and
        // then a size of 0.
        if (scheduleList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(scheduleList.size)
            scheduleList.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Apply> {
        override fun createFromParcel(parcel: Parcel): Apply {
            return Apply(parcel)
        }

        override fun newArray(size: Int): Array<Apply?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Apply> = Creator()
    }
}
