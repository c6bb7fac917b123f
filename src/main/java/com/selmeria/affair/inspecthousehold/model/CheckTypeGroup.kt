/*
 * CheckTypeGroup names a check category and carries its list of Check entries, and it flattens
 * itself into a Parcel by hand. The list is written as a 0/1 null flag, then its size, then each
 * Check's fields written inline. createFromParcel mirrors that order and rebuilds each Check
 * through Check.CREATOR directly, so the two methods must change together.
 */
package com.selmeria.affair.inspecthousehold.model

import android.os.Parcel
import android.os.Parcelable

data class CheckTypeGroup(
    var checkId:Int,
    val checkList: ArrayList<Check>?,
    var checkName: String,
    var responsibleUnit: String
) :Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(checkId)

        // 对于 ArrayList<Check>，逐个写入每个 Check 对象
        if(checkList == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(checkList.size)
            checkList.forEach {
                // Check writes its fields inline here rather than through writeParcelable, so no
                // class name goes into the parcel; the reader must call Check.CREATOR itself.
                it.writeToParcel(parcel, flags)
            }

        }

        parcel.writeString(checkName)
        parcel.writeString(responsibleUnit)
    }


    companion object CREATOR : Parcelable.Creator<CheckTypeGroup> {
        override fun createFromParcel(parcel: Parcel): CheckTypeGroup {
            val checkId = parcel.readInt()

            val checkListFlag = parcel.readInt()
            val checkList = if (checkListFlag == 0) null else {
                val checkListSize = parcel.readInt()
                ArrayList<Check>(checkListSize).apply {
                    repeat(checkListSize) {
                        // Reads one Check's fields in the same inline order they were written;
                        // readParcelable would expect a class name that was never written.
                        add(Check.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            val checkName = parcel.readString()
            val responsibleUnit = parcel.readString()

            // checkName and responsibleUnit were written from non-null properties, which the
            // non-null assertions rely on.
            return CheckTypeGroup(checkId, checkList, checkName!!, responsibleUnit!!)
        }

        override fun newArray(size: Int): Array<CheckTypeGroup?> {
            return arrayOfNulls(size)
        }
    }

}
