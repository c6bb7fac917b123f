/*
 * Writes a Certificate into a Parcel as its id, then the list length, then each major id. The
 * nested Creator reads the same sequence back into a new ArrayList. The CREATOR field exposes that
 * Creator to Android.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class Certificate(val certificateId: Int, val majorIds: List<Int>):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(certificateId)
        parcel.writeInt(majorIds.size)
        majorIds.forEach {
            parcel.writeInt(it)
        }
    }

    class Creator : Parcelable.Creator<Certificate> {
        override fun createFromParcel(parcel: Parcel): Certificate {
            val certificateId = parcel.readInt()
            // The size must be read before the elements; for example, majorIds [4, 9] arrives as
            // 2, 4, 9.
            val size = parcel.readInt()

            return Certificate(certificateId, ArrayList<Int>(size).apply {
                for (i in 0 until size){
                add(parcel.readInt())
            } })
        }

        override fun newArray(size: Int): Array<Certificate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Certificate> = Creator()
    }
}
