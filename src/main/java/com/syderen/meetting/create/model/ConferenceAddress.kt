/*
 * Holds a conference venue address, with its type, detail text and longitude and latitude as
 * strings, and implements Parcelable by hand so it can be written to and rebuilt from a Parcel.
 */
package com.syderen.meetting.create.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 会议地点地址信息
 */
data class ConferenceAddress(
    val addressType: Int,//地址类型
    var addressDetail: String,//地址详情
    val longitude: String,//经度
    val latitude: String//纬度
) :Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(addressType)
        parcel.writeString(addressDetail)
        parcel.writeString(longitude)
        parcel.writeString(latitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConferenceAddress> {
        override fun createFromParcel(parcel: Parcel): ConferenceAddress {
            // Reads fields in the order writeToParcel writes them; the three strings are non-null
            // in the constructor, so a null read throws here.
            return ConferenceAddress(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ConferenceAddress?> {
            return arrayOfNulls(size)
        }
    }

}
