/*
 * Lets a leave-application list entry travel between Android components inside a Parcel.
 * writeToParcel flattens the fields in declaration order, and CREATOR.createFromParcel rebuilds
 * the object by reading them back in exactly that order, so the two methods must change together.
 * Strings pass straight through writeString and readString, while each nullable Int takes one or
 * two ints in the stream.
 */
package com.selmeria.affair.entity.model

import android.os.Parcel
import android.os.Parcelable

data class LeaveApplyListVO(
    val affairId: String,
    val affairType: Int,
    val annualMinutes: Int?,
    val days: Int?,
    val endDate: String?,
    val endTime: String?,
    val jaffairLeaveId: String?,
    val leaveName: String?,
    val minutes: Int?,
    val month: String?,
    val postId: String?,
    val startDate: String?,
    val startTime: String?,
    val status: Int?,
    val stepId: String?,
    val type: Int?,
    val yearLeaveType: Int?
) : Parcelable{
    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable ints are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // affairId is non-null, so the reader can assert the string is present.
        parcel.writeString(affairId)
        parcel.writeInt(affairType)
        if (annualMinutes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(annualMinutes)
        }
        if (days == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(days)
        }
        // Strings are written as-is because writeString and readString carry null themselves.
        parcel.writeString(endDate)
        parcel.writeString(endTime)
        parcel.writeString(jaffairLeaveId)
        parcel.writeString(leaveName)
        if (minutes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minutes)
        }
        parcel.writeString(month)
        parcel.writeString(postId)
        parcel.writeString(startDate)
        parcel.writeString(startTime)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(stepId)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        // The last field written must also be the last one read, or later reads shift.
        if (yearLeaveType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(yearLeaveType)
        }
    }

    /**
     * Android finds the Parcelable factory through the static field named CREATOR, which this
     * named companion provides.
     */
    companion object CREATOR : Parcelable.Creator<LeaveApplyListVO> {
        override fun createFromParcel(parcel: Parcel): LeaveApplyListVO {
            // Arguments follow writeToParcel's order. If annualMinutes was null, only a 0 was
            // written, so the flag read here is 0 and the value read is skipped. The next readInt
            // is then the days flag.
            return LeaveApplyListVO(
                parcel.readString()!!,
                parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else  parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else  parcel.readInt(),
                if(parcel.readInt() == 0) null else  parcel.readInt())
        }

        /**
         * This method backs Parcelable array reads, which fill the null slots afterwards.
         */
        override fun newArray(size: Int): Array<LeaveApplyListVO?> {
            return arrayOfNulls(size)
        }

    }

}
