/*
 * Carries one vote participant's portrait URL, two ids, display name and a numeric sex value, so
 * it can be passed between Android components as a Parcelable.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

 data class VotePeople(var portraitUrl: String, var skUserId: String, var userName: String, var userId: String, var sex: Int) : Parcelable {
    /**
     * Reads the four strings and the int in exactly the order writeToParcel writes them; any null
     * string read back throws at the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(portraitUrl)
        parcel.writeString(skUserId)
        parcel.writeString(userName)
        parcel.writeString(userId)
        parcel.writeInt(sex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VotePeople> {
        override fun createFromParcel(parcel: Parcel): VotePeople {
            return VotePeople(parcel)
        }

        override fun newArray(size: Int): Array<VotePeople?> {
            return arrayOfNulls(size)
        }
    }

}
