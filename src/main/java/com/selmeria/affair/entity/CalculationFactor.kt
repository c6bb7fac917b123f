/*
 * Makes CalculationFactor Parcelable by hand, so it can be written to a Parcel and rebuilt from
 * one. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel must read
 * them back in that same order. The nullable FieldParam list is written as a presence flag, then a
 * count, then each element through FieldParam's own parcel code. The CREATOR field is what Android
 * looks up to unmarshal instances.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class CalculationFactor(val expressionType: Int,val fieldId: String?,val fieldParams: List<FieldParam>?,val showValue: String?):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(expressionType)
        parcel.writeString(fieldId)
        // a leading 0/1 marks whether the list is present
        if(fieldParams==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(fieldParams.size)
            fieldParams.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        parcel.writeString(showValue)
    }

    class Creator : Parcelable.Creator<CalculationFactor> {
        override fun createFromParcel(parcel: Parcel): CalculationFactor {
            val expressionType = parcel.readInt()

            val fieldId = parcel.readString()

            // A flag of 0 means the list was null; for example, a two-element list reads as 1,
            // then 2, then two FieldParams.
            val fieldParams = if(parcel.readInt()==0){
                null
            }else{
                val size = parcel.readInt()
                ArrayList<FieldParam>(size).apply {
                    for (i in 0 until size){
                        add(FieldParam.createFromParcel(parcel))
                    }
                }
            }
            val showValue = parcel.readString()

            return CalculationFactor(expressionType, fieldId, fieldParams, showValue)
        }

        override fun newArray(size: Int): Array<CalculationFactor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalculationFactor> = Creator()
    }
}
