/*
 * Check is one inspection entry that can travel in a Parcel, written and read back field by field
 * in a fixed order. Each nullable list is written as an int flag, 0 for null and 1 for present,
 * followed by its size and then its elements. issueName is the exception and uses the platform
 * string-list helpers, which encode null themselves. writeToParcel and createFromParcel must
 * therefore keep exactly the same sequence.
 */
package com.selmeria.affair.inspecthousehold.model

import android.os.Parcel
import android.os.Parcelable
import com.selmeria.common.entity.StaffAttachment

data class Check(
    var attachment: ArrayList<StaffAttachment>?,
    var direction: Int,
    var directionName: String,
    var issue: List<Int>?,
    var issueName: List<String>?,
    var note: String
) :Parcelable{
    /**
     * hasGenerated is declared in the class body, so the data-class equals and copy skip it and it
     * is not written to the parcel; a restored Check always starts with false.
     */
    var hasGenerated =false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is followed by a size only when it is 1, so a null list takes one int and an
        // empty list takes two.
        if(attachment == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(attachment!!.size)
            attachment!!.forEach{
                parcel.writeParcelable(it,flags)
            }
        }
        parcel.writeInt(direction)
        parcel.writeString(directionName)
        if(issue == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(issue!!.size)
            issue!!.forEach{
                parcel.writeInt(it)
            }
        }
        // Paired with createStringArrayList in the creator, which reads the length this call
        // writes, including the marker it writes for null.
        parcel.writeStringList(issueName)
        parcel.writeString(note)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Check> {
        override fun createFromParcel(parcel: Parcel): Check {
            // a leading 0 marks a null list
            val attachment = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<StaffAttachment>(size).apply {
                    repeat(size) {
                        // The class loader is passed so the parcel can instantiate StaffAttachment
                        // while reading.
                        add(parcel.readParcelable<StaffAttachment>(Check::class.java.classLoader)!!)
                    }
                }
            }
            val direction = parcel.readInt()
            val directionName = parcel.readString()
            val issue = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
                    repeat(size) {
                        add(parcel.readInt())
                    }
                }
            }
            val issueName = parcel.createStringArrayList()
            val note = parcel.readString()
            // directionName and note were written from non-null properties, so the reads above are
            // expected to return non-null.
            return Check(attachment, direction, directionName!!, issue, issueName, note!!)
        }

        override fun newArray(size: Int): Array<Check?> {
            return arrayOfNulls(size)
        }
    }

}
