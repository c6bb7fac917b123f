/*
 * Carries four boolean flags and a position type across Android Parcel boundaries.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class InvalidDesc(
    val ifDeleted: Boolean,
    val ifLock: Boolean,
    val ifPostTypeChange: Boolean,
    val ifRepeat: Boolean,
    val positionType: Int
) : Parcelable {

    /**
     * Reads the fields in the same order that writeToParcel writes them, and turns each nonzero
     * int into true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt()
    ) {
    }

    /**
     * Booleans are written as 1 or 0 so that the order and encoding match the reading constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (ifDeleted) 1 else 0)
        parcel.writeInt(if (ifLock) 1 else 0)
        parcel.writeInt(if (ifPostTypeChange) 1 else 0)
        parcel.writeInt(if (ifRepeat) 1 else 0)
        parcel.writeInt(positionType)
    }

    /**
     * Zero means the contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvalidDesc> {
        override fun createFromParcel(parcel: Parcel): InvalidDesc {
            return InvalidDesc(parcel)
        }

        override fun newArray(size: Int): Array<InvalidDesc?> {
            return arrayOfNulls(size)
        }
    }
}
