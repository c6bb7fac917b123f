/*
 * Parcelable wrapper around one nullable datasource id, written and read as a single string, so a
 * null id comes back as null after a round trip.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class TagDTO(val datasourceId: String?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(datasourceId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TagDTO> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            TagDTO(readString())
        }

        override fun newArray(size: Int) = arrayOfNulls<TagDTO>(size)
    }
}
