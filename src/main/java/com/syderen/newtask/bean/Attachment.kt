/*
 * Carries an attachment's name and url as a Parcelable, writing both strings and reading them back
 * in the same order through the CREATOR companion.
 */
package com.syderen.newtask.bean

import android.os.Parcel
import android.os.Parcelable

data class Attachment(
    val name: String,
    val url: String
) : Parcelable {
    /**
     * The reads must follow writeToParcel's order, and a null string in the parcel throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment {
            return Attachment(parcel)
        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }
}
