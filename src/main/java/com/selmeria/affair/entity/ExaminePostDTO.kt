/*
 * Moves an integer, a name, a table name and an optional filter list through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel must read them
 * back in exactly that order, handing each filter to WhereFilter's own parcel code.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class ExaminePostDTO(
    val includingDuty: Int,
    val name: String?,
    val tableName: String?,
    val whereFilters: List<WhereFilter>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.includingDuty)
        parcel.writeString(this.name)
        parcel.writeString(this.tableName)
        // a leading 0/1 marks whether the filter list is present
        if (this.whereFilters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the filters so the reader knows how many records follow, e.g.
            // 2 and then two filters.
            parcel.writeInt(this.whereFilters.size)
            for (filter in this.whereFilters) {
                filter.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<ExaminePostDTO> {

        override fun createFromParcel(parcel: Parcel): ExaminePostDTO {
            var whereFilters: List<WhereFilter>? = null
            val includingDuty = parcel.readInt()
            val name = parcel.readString()
            val tableName = parcel.readString()
            // Zero restores a null list, not an empty one.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                whereFilters = ArrayList(size)
                for (index in 0 until size) {
                    whereFilters.add(WhereFilter.CREATOR.createFromParcel(parcel))
                }
            }
            return ExaminePostDTO(includingDuty, name, tableName, whereFilters)
        }

        override fun newArray(size: Int): Array<ExaminePostDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExaminePostDTO> = Creator()
    }
}
