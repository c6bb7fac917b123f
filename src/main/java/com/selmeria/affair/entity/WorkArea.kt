/*
 * Lets a pair of lists, integer codes and names, travel through an Android Parcel. The writer
 * stores the code count, then each code, then the names as a string list, and the nested Creator
 * reads them back in exactly that order.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class WorkArea(
    val code: List<Int>,
    val name: List<String>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(code.size)
            code.forEach {
                writeInt(it)
            }
            // The names must come after the codes, because the reader consumes the codes first.
            writeStringList(name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WorkArea> {
        override fun createFromParcel(parcel: Parcel): WorkArea {
            // Codes are written as a count followed by each value
            val size = parcel.readInt()
            val code = ArrayList<Int>(size)
            repeat(size) {
                code.add(parcel.readInt())
            }
            return WorkArea(code, parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<WorkArea?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkArea> = Creator()
    }
}
