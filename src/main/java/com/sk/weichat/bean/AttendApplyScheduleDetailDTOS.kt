/*
 * Holds one attendance-application schedule record (times, start and end locations, approver,
 * organisation, leave type and minute counts) and lets Android pass it between components as a
 * Parcelable. writeToParcel writes every property in declaration order, and the secondary
 * constructor reads them back in that same order. CREATOR.createFromParcel calls that constructor.
 * No field names go into the stream, so the two sequences must stay in lockstep, or every later
 * value is read from the wrong bytes. The nested outside-schedule list is delegated to
 * AttendApplyScheduleOutsideDTO's own parcel code.
 */
package com.sk.weichat.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable. Strings, including the latitude and longitude values, need no flag
 * because Parcel.writeString accepts null and readString returns it.
 */
data class AttendApplyScheduleDetailDTOS(
    val actualMinute: Int?,
    val applyId: String?,
    val applyScheduleId: String?,
    val approveDepartmentId: String?,
    val approveDepartmentName: String?,
    val approvePostId: String?,
    val approvePostName: String?,
    val approveUserId: String?,
    val approveUserName: String?,
    val attendApplyScheduleOutsideDTOList: List<AttendApplyScheduleOutsideDTO>?,
    val attendDate: String?,
    val attendModelId: Int?,
    val cancelReMark: String?,
    val comments: String?,
    val couldAppendMinutes: Int?,
    val createTime: String?,
    val departmentId: String?,
    val departmentName: String?,
    val endLocationLatitude: String?,
    val endLocationLongitude: String?,
    val endLocationName: String?,
    val endTime: String?,
    val exceptionMinute: Int?,
    val holidayName: String?,
    val leaveType: String?,
    val leaveTypeName: String?,
    val orgId: String?,
    val orgName: String?,
    val outsideType: Int?,
    val planMinute: Int?,
    val postId: String?,
    val postName: String?,
    val reMark: String?,
    val scheduleId: String?,
    val startLocationLatitude: String?,
    val startLocationLongitude: String?,
    val startLocationName: String?,
    val startTime: String?,
    val status: Int?,
    val userId: String?,
    val userName: String?,
    val weekDate: String?
) : Parcelable {
    // Nullable ints and the list are preceded by a presence flag (0 = null).
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // Each element is built by AttendApplyScheduleOutsideDTO's CREATOR. It consumes
            // exactly the bytes that element's writeToParcel wrote, so both classes' layouts must
            // agree. For example, a two-element list is read as flag 1, then size 2, then two
            // element reads. An empty list arrives as flag 1 and size 0, and gives an empty list
            // rather than null.
            AttendApplyScheduleOutsideDTO.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * To add a property, insert its write here and its read in the constructor at the same
     * relative position. Use the flag pattern for any nullable Int, because writeInt cannot carry
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // If actualMinute is null, a single 0 is written. If it is 45, the values 1 then 45 are
        // written. The reader takes the flag first and reads the value only when the flag is
        // non-zero.
        if (actualMinute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(actualMinute)
        }
        parcel.writeString(applyId)
        parcel.writeString(applyScheduleId)
        parcel.writeString(approveDepartmentId)
        parcel.writeString(approveDepartmentName)
        parcel.writeString(approvePostId)
        parcel.writeString(approvePostName)
        parcel.writeString(approveUserId)
        parcel.writeString(approveUserName)
        // Unlike the Int fields, the list writes three parts: the flag, the size, and then the
        // elements. The size lets the reader know how many element reads to make.
        if (attendApplyScheduleOutsideDTOList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attendApplyScheduleOutsideDTOList.size)
            // Each element writes into the same parcel with the caller's flags, directly after the
            // size, so nothing separates one element from the next except its own field layout.
            attendApplyScheduleOutsideDTOList.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(attendDate)
        if (attendModelId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attendModelId)
        }
        parcel.writeString(cancelReMark)
        parcel.writeString(comments)
        if (couldAppendMinutes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(couldAppendMinutes)
        }
        parcel.writeString(createTime)
        parcel.writeString(departmentId)
        parcel.writeString(departmentName)
        parcel.writeString(endLocationLatitude)
        parcel.writeString(endLocationLongitude)
        parcel.writeString(endLocationName)
        parcel.writeString(endTime)
        if (exceptionMinute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(exceptionMinute)
        }
        parcel.writeString(holidayName)
        parcel.writeString(leaveType)
        parcel.writeString(leaveTypeName)
        parcel.writeString(orgId)
        parcel.writeString(orgName)
        // outsideType and planMinute are adjacent flagged ints. The constructor therefore has two
        // consecutive flag-and-value reads at this point.
        if (outsideType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(outsideType)
        }
        if (planMinute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(planMinute)
        }
        parcel.writeString(postId)
        parcel.writeString(postName)
        parcel.writeString(reMark)
        parcel.writeString(scheduleId)
        parcel.writeString(startLocationLatitude)
        parcel.writeString(startLocationLongitude)
        parcel.writeString(startLocationName)
        parcel.writeString(startTime)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(userId)
        parcel.writeString(userName)
        // weekDate is the final write and matches the constructor's last readString. Anything
        // appended after it must also be read last.
        parcel.writeString(weekDate)
    }

    /**
     * Returning 0 declares that the contents carry no file descriptors, which matches the plain
     * ints and strings written above.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Android framework
     * looks up when it unparcels this class.
     */
    companion object CREATOR : Parcelable.Creator<AttendApplyScheduleDetailDTOS> {
        override fun createFromParcel(parcel: Parcel): AttendApplyScheduleDetailDTOS {
            return AttendApplyScheduleDetailDTOS(parcel)
        }

        /**
         * The framework fills the array; it starts with every slot null.
         */
        override fun newArray(size: Int): Array<AttendApplyScheduleDetailDTOS?> {
            return arrayOfNulls(size)
        }
    }

}
