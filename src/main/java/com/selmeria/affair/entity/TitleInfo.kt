/*
 * Parcelable title record holding major ids, major names, a type and the type's description. The
 * parcel holds the id count, each id, the name list, the type and the description, and
 * createFromParcel must read them in exactly that order.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class TitleInfo(
    val majorIds: MutableList<Int>,
    val majors: MutableList<String>,
    val type: Int,
    val typeDesc: String
)  : Parcelable {
    companion object CREATOR : Parcelable.Creator<TitleInfo> {
        override fun createFromParcel(parcel: Parcel): TitleInfo {
            val majorIdSize = parcel.readInt()
            val majorIds = mutableListOf<Int>()
            for(i in 0 until majorIdSize){
                majorIds.add(parcel.readInt())
            }
            // The !! throws if the name list was written as null. writeToParcel never writes a
            // null list here, because majors is non-null.
            val majors = parcel.createStringArrayList()!!
            val type = parcel.readInt()
            val typeDesc = parcel.readString()!!
            return TitleInfo(majorIds, majors, type, typeDesc)
        }

        override fun newArray(size: Int): Array<TitleInfo?> {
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
        parcel.writeStringList(majors)
        parcel.writeInt(type)
        parcel.writeString(typeDesc)
    }
}
