/*
 * Holds one time span as end and start strings and writes it to, or rebuilds it from, an Android
 * Parcel in the fixed order end then start.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class CoreTime(val endTime: String, val startTime: String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(endTime)
        out.writeString(startTime)
    }

    companion object CREATOR : Parcelable.Creator<CoreTime> {
        override fun createFromParcel(parcel: Parcel): CoreTime {
            val endTime: String? = parcel.readString()
            val startTime: String? = parcel.readString()
            // Either field read back as null throws here, since the constructor takes only
            // non-null strings.
            return CoreTime(endTime!!, startTime!!)
        }

        override fun newArray(size: Int): Array<CoreTime?> {
            return arrayOfNulls(size)
        }
    }
}
