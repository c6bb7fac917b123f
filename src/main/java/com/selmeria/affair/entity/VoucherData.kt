/*
 * Holds one voucher's amounts, code, date, period, preparation text and two string lists, and
 * flattens them into a Parcel so the object can cross Android component boundaries; the secondary
 * constructor and writeToParcel must stay in lockstep.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class VoucherData(
    val borrowAmount: Double,
    val code: String,
    val loanAmount: Double,
    val payDate: String,
    val period: String,
    val preparation: String,
    val remarkList: List<String>,
    val subjectList: List<String>,
    val voucherId: String
) : Parcelable {
    /**
     * Field order here mirrors writeToParcel: a double, a string, a double, three strings, two
     * string lists, then voucherId; reordering either side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(borrowAmount)
        parcel.writeString(code)
        parcel.writeDouble(loanAmount)
        parcel.writeString(payDate)
        parcel.writeString(period)
        parcel.writeString(preparation)
        // Lists are written with their length, so createStringArrayList rebuilds them as new
        // ArrayLists; an empty list round-trips as empty, not null.
        parcel.writeStringList(remarkList)
        parcel.writeStringList(subjectList)
        parcel.writeString(voucherId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoucherData> {
        override fun createFromParcel(parcel: Parcel): VoucherData {
            return VoucherData(parcel)
        }

        override fun newArray(size: Int): Array<VoucherData?> {
            return arrayOfNulls(size)
        }
    }

}
