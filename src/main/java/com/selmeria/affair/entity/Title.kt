/*
 * Parcelable pair of an int list of major ids and a type. writeToParcel stores the list size, then
 * each id, then the type. createFromParcel reads them back in that same order.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class Title(
    val majorIds: MutableList<Int>,
    val type: Int
)  : Parcelable {
    companion object CREATOR : Parcelable.Creator<Title> {
        override fun createFromParcel(parcel: Parcel): Title {
            val majorSize = parcel.readInt()
            val majorIds = mutableListOf<Int>()
            // A size of 0 reads no ids and yields an empty list.
            for(i in 0 until majorSize){
                majorIds.add(parcel.readInt())
            }
            val type = parcel.readInt()
            return Title(majorIds, type)
        }

        override fun newArray(size: Int): Array<Title?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(majorIds.size)
        majorIds.forEach {
            parcel.writeInt(it)
        }
        parcel.writeInt(type)
    }
}
