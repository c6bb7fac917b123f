/*
 * Holds one record of fifteen string fields that Android can pass between components as a
 * Parcelable. writeToParcel writes the fields in declaration order, and the Parcel constructor
 * reads them back in that same order, so the two must stay aligned. CREATOR is what Android uses
 * to rebuild single instances and arrays.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class DayBookData(
    val accountingType: String,
    val balance: String,
    val bank: String,
    val bankAccountId: String,
    val code: String,
    val company: String,
    val dayBookId: String,
    val departmentId: String,
    val departmentName: String,
    val expenseType: String,
    val income: String,
    val orgId: String,
    val pay: String,
    val payDate: String,
    val remark: String
) : Parcelable {
    /**
     * Reads each value by position. A null in the parcel would make the !! throw, but
     * writeToParcel only writes the non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {}

    /**
     * Adding, removing or reordering a property here needs the same change in the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountingType)
        parcel.writeString(balance)
        parcel.writeString(bank)
        parcel.writeString(bankAccountId)
        parcel.writeString(code)
        parcel.writeString(company)
        parcel.writeString(dayBookId)
        parcel.writeString(departmentId)
        parcel.writeString(departmentName)
        parcel.writeString(expenseType)
        parcel.writeString(income)
        parcel.writeString(orgId)
        parcel.writeString(pay)
        parcel.writeString(payDate)
        parcel.writeString(remark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DayBookData> {
        override fun createFromParcel(parcel: Parcel): DayBookData {
            return DayBookData(parcel)
        }

        override fun newArray(size: Int): Array<DayBookData?> {
            return arrayOfNulls(size)
        }
    }
}
