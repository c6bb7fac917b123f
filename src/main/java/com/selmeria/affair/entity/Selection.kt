/*
 * Holds a selection's required flag, items, limits, title and type as a mutable, parcelable value.
 * writeToParcel and the nested Creator share one field order, and each nullable value is prefixed
 * by a 1 or 0 presence flag so that null comes back as null.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Selection(var ifMust: Boolean,
                     var itemList: MutableList<Item>?,
                     var limitVote: Int?,
                     var num: Int?,
                     var title: String?,
                     var type: Int) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The Boolean goes out as an int, and the reader treats any nonzero value as true.
        writeInt(if (ifMust) 1 else 0)
        if (itemList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The properties are vars, so Kotlin cannot smart-cast them after the null check, and
            // the ?. and ?: forms satisfy the compiler.
            writeInt(itemList?.size ?: 0)
            itemList?.forEach { it.writeToParcel(dest, flags) }
        }
        // A null limitVote writes only 0, while a value of 5 writes 1 then 5.
        if (limitVote == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(limitVote ?: 0)
        }
        if (num == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(num ?: 0)
        }
        writeString(title)
        writeInt(type)
    }

    class Creator : Parcelable.Creator<Selection> {
        override fun createFromParcel(source: Parcel): Selection {
            val isMust = (source.readInt() != 0)
            // parcelableCreator supplies Item's creator, so each element is rebuilt in sequence.
            val itemList = if (source.readInt() == 0) { null } else { Array(source.readInt()) { parcelableCreator<Item>().createFromParcel(source) }.toMutableList() }
            val limitVote = if (source.readInt() == 0) { null } else { source.readInt() }
            val num = if (source.readInt() == 0) { null } else { source.readInt() }
            val title = source.readString()
            val type = source.readInt()
            return Selection(isMust, itemList, limitVote, num, title, type)
        }

        override fun newArray(size: Int): Array<Selection?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Selection> = Creator()
    }
}
