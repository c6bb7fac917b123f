/*
 * Holds one field's id, name, value, linked tag id and system flags, and flattens them to a Parcel
 * and back in a fixed order.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class Field(
    val fieldId: String?, // id
    val fieldName: String?, //名称
    val fieldValue: String?, // 值
    val refTagId: String?, //关联的标签id
    val systemField: Boolean,
    val systemFieldBizType: Int
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; any nonzero int for the fifth value gives
     * systemField true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fieldId)
        parcel.writeString(fieldName)
        parcel.writeString(fieldValue)
        parcel.writeString(refTagId)
        // Stored as 1 or 0 so the constructor's readInt() != 0 can rebuild it.
        parcel.writeInt(if (systemField) 1 else 0)
        parcel.writeInt(systemFieldBizType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Field> {
        override fun createFromParcel(parcel: Parcel): Field {
            return Field(parcel)
        }

        override fun newArray(size: Int): Array<Field?> {
            return arrayOfNulls(size)
        }
    }
}
