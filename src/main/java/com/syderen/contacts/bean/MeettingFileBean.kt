package com.syderen.contacts.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable record of a file with an optional id, a name, a size and a url.
 */
data class MeettingFileBean(
    var id: String?,
    var name: String,
    var size: Long,
    var url: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MeettingFileBean> {
        /**
         * Values are read in the exact order writeToParcel writes them; name and url use !!, so a
         * null read throws, while id may be null.
         */
        override fun createFromParcel(parcel: Parcel): MeettingFileBean {
            return MeettingFileBean(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MeettingFileBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeLong(size)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }
}
