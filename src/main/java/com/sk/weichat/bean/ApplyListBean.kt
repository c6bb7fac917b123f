/*
 * Groups seventeen nullable fields as one Parcelable record: eleven strings, four Int codes and
 * two nested DTOs. The Parcel constructor and writeToParcel go through the fields in declaration
 * order. Strings are written directly, while each Int and each nested object is preceded by a
 * presence flag. Adding, removing or reordering a field means changing both methods the same way;
 * otherwise every later read lands on the wrong value.
 */
package com.sk.weichat.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ApplyListBean(
        val attendApplyDetailDTO: AttendApplyDetailDTO?,
        val attendDate: String?,
        val attendEndTime: String?,
        val attendStartTime: String?,
        val departmentId: String?,
        val departmentName: String?,
        val exceptionAppealStatus: Int?,
        val exceptionHistoryDetailDTO: ExceptionHistoryDetailDTO?,
        val gradeDate: String?,
        val id: String?,
        val postId: String?,
        val postName: String?,
        val scheduleType: Int?,
        val startTime: Int?,
        val status: Int?,
        val userId: String?,
        val userName: String?
) : Parcelable {
    /**
     * Each nested DTO is rebuilt by the CREATOR that parcelableCreator finds for its declared
     * type. It reads from the position where writeToParcel streamed that object's own fields. No
     * class name is stored, so the type written and the type read must be the same.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcelableCreator<AttendApplyDetailDTO>().createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcelableCreator<ExceptionHistoryDetailDTO>().createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a flag: 0 for null, 1 when present
        if (attendApplyDetailDTO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its fields inline right after the flag, and the flags
            // argument is passed through unchanged.
            attendApplyDetailDTO.writeToParcel(parcel, flags)
        }
        parcel.writeString(attendDate)
        parcel.writeString(attendEndTime)
        parcel.writeString(attendStartTime)
        parcel.writeString(departmentId)
        parcel.writeString(departmentName)
        if (exceptionAppealStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(exceptionAppealStatus)
        }
        if (exceptionHistoryDetailDTO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            exceptionHistoryDetailDTO.writeToParcel(parcel, flags)
        }
        parcel.writeString(gradeDate)
        parcel.writeString(id)
        parcel.writeString(postId)
        parcel.writeString(postName)
        if (scheduleType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(scheduleType)
        }
        // A present startTime of 540 is written as 1 then 540, and an absent one as a single 0.
        // The constructor's third-from-last conditional read undoes this.
        if (startTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(startTime)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        // These two strings end the layout and match the last two reads in the constructor.
        parcel.writeString(userId)
        parcel.writeString(userName)
    }

    /**
     * Nothing written here is a file descriptor, so no special contents are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ApplyListBean> {
        override fun createFromParcel(parcel: Parcel): ApplyListBean {
            return ApplyListBean(parcel)
        }

        override fun newArray(size: Int): Array<ApplyListBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplyListBean> = Creator()
    }
}
