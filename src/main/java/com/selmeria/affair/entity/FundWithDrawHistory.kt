/*
 * Carries one fund withdrawal record between Android components by writing its fields to a Parcel
 * and rebuilding it in Creator in the same order.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 基金提现历史
 */
data class FundWithDrawHistory(
    val balance: Double,
    val income: String,
    val orgName: String,
    val orgId: String,
    val pay: String,
    val recordId: Int,
    val recordTime: String,
    val remark: String,
    val status: Int? = null,
    val withdrawableDate: String
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the reads in createFromParcel exactly, or every later value
     * shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(balance)
        parcel.writeString(income)
        parcel.writeString(orgName)
        parcel.writeString(orgId)
        parcel.writeString(pay)
        parcel.writeInt(recordId)
        parcel.writeString(recordTime)
        parcel.writeString(remark)
        // A leading flag marks whether the nullable status follows
        status?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(withdrawableDate)
    }

    class Creator : Parcelable.Creator<FundWithDrawHistory> {
        /**
         * Reads values back by position, and each !! throws if that string was written as null.
         * For example, status 3 is stored as 1 then 3, while a null status is stored as a single
         * 0.
         */
        override fun createFromParcel(parcel: Parcel): FundWithDrawHistory {
            return FundWithDrawHistory(
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FundWithDrawHistory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FundWithDrawHistory> = Creator()
    }
}
