/*
 * One voucher line, with an amount, an integer amount type, payee id, row id, editable remark and
 * subject name, parcelled field by field.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class VoucherDetail(
    val amount: Double,
    val amountType: Int,
    val corporatePayPayeeId: String,
    val id: Int,
    var remark: String,
    val subjectName: String
) : Parcelable {
    /**
     * Reads double, int, string, int, string, string, the exact sequence writeToParcel emits; a
     * null string in the parcel fails the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeInt(amountType)
        parcel.writeString(corporatePayPayeeId)
        parcel.writeInt(id)
        // remark is the only mutable field, so whatever value it holds at this moment is what gets
        // written.
        parcel.writeString(remark)
        parcel.writeString(subjectName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoucherDetail> {
        override fun createFromParcel(parcel: Parcel): VoucherDetail {
            return VoucherDetail(parcel)
        }

        override fun newArray(size: Int): Array<VoucherDetail?> {
            return arrayOfNulls(size)
        }
    }

}
