/*
 * Holds one attendance application's details (attachment, schedule-detail and schedule-group
 * lists, organisation, department, post and user fields, status, a revoke flag and two remarks) so
 * it can be passed through an Android Parcel. writeToParcel writes every field in constructor
 * order, and CREATOR.createFromParcel reads them back in exactly that order, so the two methods
 * must always change together. List elements are written by each element's own writeToParcel and
 * rebuilt through that element type's CREATOR.
 */
package com.sk.weichat.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is nullable, and the parcel round trip keeps null as null rather than turning it
 * into an empty list, false or 0.
 */
data class AttendApplyDetailDTO(
    val appendScheduleAttachmentDTOS: List<AppendScheduleAttachmentDTOS>?,
    val approveRemark: String?,
    val attendApplyScheduleDetailDTOS: List<AttendApplyScheduleDetailDTOS>?,
    val attendApplyScheduleDetailGroupDTOS: List<AttendApplyScheduleDetailGroupDTOS>?,
    val createTime: String?,
    val departmentId: String?,
    val departmentName: String?,
    val ifRevoke: Boolean?,
    val orgId: String?,
    val orgName: String?,
    val orgShortName: String?,
    val postId: String?,
    val postName: String?,
    val reMark: String?,
    val status: Int?,
    val userId: String?,
    val userName: String?
) : Parcelable {

    // Nullable lists and boxed values are preceded by an int flag: 0 for null, 1 for present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (appendScheduleAttachmentDTOS == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes right after the flag so the reader knows how many elements to
            // rebuild; an empty list writes 1 then 0 and comes back empty, not null.
            parcel.writeInt(appendScheduleAttachmentDTOS.size)
            appendScheduleAttachmentDTOS.forEach {
                // Each element writes itself straight into the same parcel with no null flag of
                // its own, which works because the list's element type is non-null.
                it.writeToParcel(parcel, flags)
            }
        }
        // Strings need no flag: Parcel.writeString records null itself, and readString returns it
        // as null.
        parcel.writeString(approveRemark)

        if (attendApplyScheduleDetailDTOS == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attendApplyScheduleDetailDTOS.size)
            attendApplyScheduleDetailDTOS.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (attendApplyScheduleDetailGroupDTOS == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attendApplyScheduleDetailGroupDTOS.size)
            attendApplyScheduleDetailGroupDTOS.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(createTime)
        parcel.writeString(departmentId)
        parcel.writeString(departmentName)

        // The Boolean takes up to two ints: null writes 0; false writes 1, 0; true writes 1, 1.
        if (ifRevoke == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (ifRevoke) 1 else 0)
        }
        parcel.writeString(orgId)
        parcel.writeString(orgName)
        parcel.writeString(orgShortName)
        parcel.writeString(postId)
        parcel.writeString(postName)
        parcel.writeString(reMark)

        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, status 3 writes 1 then 3, while null writes only 0, so the reader takes
            // one or two ints depending on the flag.
            parcel.writeInt(status)
        }
        parcel.writeString(userId)
        parcel.writeString(userName)
    }

    override fun describeContents(): Int {
        // 0 means no file descriptors are among the written contents.
        return 0
    }

    /**
     * The companion is named CREATOR, the static field that the Parcelable mechanism looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<AttendApplyDetailDTO> {
        /**
         * Reads mirror writeToParcel step by step; a read out of order or a skipped flag would
         * shift every later value and corrupt the object.
         */
        override fun createFromParcel(parcel: Parcel): AttendApplyDetailDTO {

            val appendScheduleAttachmentDTOS: List<AppendScheduleAttachmentDTOS>? =
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // Capacity is preset to the written size; the loop then appends exactly that
                    // many elements.
                    val list = ArrayList<AppendScheduleAttachmentDTOS>(size)
                    for (index in 0 until size) {
                        list += AppendScheduleAttachmentDTOS.CREATOR.createFromParcel(parcel)
                    }
                    list
                } else {
                    null
                }

            val approveRemark = parcel.readString()

            val attendApplyScheduleDetailDTOS: List<AttendApplyScheduleDetailDTOS>? =
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = ArrayList<AttendApplyScheduleDetailDTOS>(size)
                    for (index in 0 until size) {
                        list += AttendApplyScheduleDetailDTOS.CREATOR.createFromParcel(parcel)
                    }
                    list
                } else {
                    null
                }

            val attendApplyScheduleDetailGroupDTOS: List<AttendApplyScheduleDetailGroupDTOS>? =
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = ArrayList<AttendApplyScheduleDetailGroupDTOS>(size)
                    for (index in 0 until size) {
                        list += AttendApplyScheduleDetailGroupDTOS.CREATOR.createFromParcel(parcel)
                    }
                    list
                } else {
                    null
                }

            val createTime = parcel.readString()
            val departmentId = parcel.readString()
            val departmentName = parcel.readString()
            val ifRevoke: Boolean? =
                if (parcel.readInt() != 0) {
                    // The second int holds the value, and any non-zero value reads as true.
                    parcel.readInt() != 0
                } else {
                    null
                }
            val orgId = parcel.readString()
            val orgName = parcel.readString()
            val orgShortName = parcel.readString()
            val postId = parcel.readString()
            val postName = parcel.readString()
            val reMark = parcel.readString()
            val status: Int? =
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }
            val userId = parcel.readString()
            val userName = parcel.readString()
            // The arguments follow the constructor's parameter order, which here matches the read
            // order.
            return AttendApplyDetailDTO(
                appendScheduleAttachmentDTOS,
                approveRemark,
                attendApplyScheduleDetailDTOS,
                attendApplyScheduleDetailGroupDTOS,
                createTime,
                departmentId,
                departmentName,
                ifRevoke,
                orgId,
                orgName,
                orgShortName,
                postId,
                postName,
                reMark,
                status,
                userId,
                userName
            )
        }

        override fun newArray(size: Int): Array<AttendApplyDetailDTO?> {
            // The array starts filled with nulls, as the Creator contract expects.
            return arrayOfNulls(size)
        }
    }
}
