/*
 * Schedule is a data class of nullable numbers, strings and two nested lists, made Parcelable by
 * hand so it can travel in a Parcel. writeToParcel and Creator.createFromParcel must stay in step:
 * each nullable number is preceded by an int presence flag, each list by a flag and a count, and
 * strings are written directly. Adding, removing or reordering a constructor parameter requires
 * the same change in both methods.
 */
package com.sk.weichat.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Schedule(
        val absenteeismToAbsenceMinute: Long?,
        val applyMinute: Long?,
        val applyRemark: String?,
        val applyScheduleId: String?,
        val approveMinute: Long?,
        val approveStatus: Int?,
        val approveToAbsenceMinute: Int?,
        val attendApplyScheduleOutsideMissedList: List<AttendApplyScheduleOutsideMissed>?,
        val attendDate: String?,
        val attendModelId: Int?,
        val comments: String?,
        val endTime: String?,
        val exceptionMinute: Long?,
        val exceptionPointList: List<ExceptionPoint>?,
        val planMinute: Int?,
        val scheduleType: Int?,
        val startTime: String?,
        val weekDate: String?
) : Parcelable {

    /**
     * Nullable numbers and lists use a flag scheme: 0 means null and nothing follows, 1 means a
     * value follows. For example, applyMinute = 30 writes int 1 then long 30, while applyMinute =
     * null writes only int 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (absenteeismToAbsenceMinute == null) writeInt(0) else {
                writeInt(1)
                writeLong(absenteeismToAbsenceMinute)
            }
            if (applyMinute == null) writeInt(0) else {
                writeInt(1)
                writeLong(applyMinute)
            }
            writeString(applyRemark)
            writeString(applyScheduleId)
            if (approveMinute == null) writeInt(0) else {
                writeInt(1)
                writeLong(approveMinute)
            }
            if (approveStatus == null) writeInt(0) else {
                writeInt(1)
                writeInt(approveStatus)
            }
            if (approveToAbsenceMinute == null) writeInt(0) else {
                writeInt(1)
                writeInt(approveToAbsenceMinute)
            }
            // A non-null list writes flag 1, then its size, then each element. An empty list
            // writes 1 and 0, which reads back as an empty list and not as null.
            if (attendApplyScheduleOutsideMissedList == null) writeInt(0) else {
                writeInt(1)
                writeInt(attendApplyScheduleOutsideMissedList.size)
                // Inside apply, this is the parcel, so each element writes itself into the same
                // parcel with the flags passed in.
                this@Schedule.attendApplyScheduleOutsideMissedList.forEach { it.writeToParcel(this, flags) }
            }
            writeString(attendDate)
            if (attendModelId == null) writeInt(0) else {
                writeInt(1)
                writeInt(attendModelId)
            }
            writeString(comments)
            writeString(endTime)
            if (exceptionMinute == null) writeInt(0) else {
                writeInt(1)
                writeLong(exceptionMinute)
            }
            if (exceptionPointList == null) writeInt(0) else {
                writeInt(1)
                writeInt(exceptionPointList.size)
                exceptionPointList.forEach { it.writeToParcel(this, flags) }
            }
            if (planMinute == null) writeInt(0) else {
                writeInt(1)
                writeInt(planMinute)
            }
            if (scheduleType == null) writeInt(0) else {
                writeInt(1)
                writeInt(scheduleType)
            }
            writeString(startTime)
            writeString(weekDate)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Maps attendModelId values 1 to 4 to fixed display labels. Any other value, including null,
     * gives an empty string.
     */
    fun getAttendModelIdString(): String {
        return when {
            attendModelId == 1 -> "打卡"
            attendModelId == 2 -> "断点"
            attendModelId == 3 -> "外勤"
            attendModelId == 4 -> "自由"
            else -> ""
        }
    }

    class Creator : Parcelable.Creator<Schedule> {
        // Reads the fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): Schedule {
            // Nullable numbers check the presence flag before reading the value. If the flags fall
            // out of step with the writer, every later field is read from the wrong position.
            return Schedule(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else ArrayList<AttendApplyScheduleOutsideMissed>().apply {
                        // The element count is read once, when the range is built and before any
                        // element is read, which matches the size written just after the flag.
                        for (c in 0 until parcel.readInt()) {
                            add(AttendApplyScheduleOutsideMissed.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else ArrayList<ExceptionPoint>().apply {
                        for (c in 0 until parcel.readInt()) {
                            // ExceptionPoint elements are created through kotlinx.parcelize's
                            // parcelableCreator. AttendApplyScheduleOutsideMissed elements instead
                            // use that class's CREATOR field.
                            add(parcelableCreator<ExceptionPoint>().createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Schedule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a public static field on Schedule, which is where Android's
         * Parcel looks up the creator by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Schedule> = Creator()
    }
}
