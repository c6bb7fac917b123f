/*
 * Holds one post's attendance settings, passes them between Android components as a Parcel, and
 * turns several fields into Chinese display labels. writeToParcel writes the fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in that same order. Each nullable nested
 * object is preceded by a 0/1 presence flag, and each list is preceded by its size. Adding,
 * removing or reordering a field means changing both methods together, or every later read is
 * shifted. The label getters compute their text from the current field values each time they are
 * read.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class PostAttendSet(
    val applyAbnormal: Int, //补卡
    val applyDayLimit: Int, //申请请假天数限制
    val applyOvertime: Int, //申请加班
    val applyScheduly: Int, //排班
    val applySchedulyStatus: Int,

    val approveAbnormal: Int, //审批补卡
    val approveAbnormalStatus: Int,
    val approveOverTime: Int, //审批加班
    val approveOverTimeStatus: Int,

    val attendOfficeLocation: AttendOfficeLocation?,
    val attendanceTime: AttendanceTime?,
    val coreWorkTimeSet: CoreWorkTimeSetDTO?,

    val ifOvertimeResttime: Boolean,  //加班休息时间
    val positionIntervalMinute: Int,  //多久刷新一次定位
    val postAttendanceSet: Int,  //考勤组成员是否可见 (1全体可见 其他仅管理员可见)


    val postId: String, //岗位id
    val radius: Int,   //打卡范围半径

    val restTimes: List<CoreTime>, //休息时间 list
    val types: List<Int> //1打卡模式 2断点模式 3外勤模式 4自由模式
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(applyAbnormal)
        parcel.writeInt(applyDayLimit)
        parcel.writeInt(applyOvertime)
        parcel.writeInt(applyScheduly)
        parcel.writeInt(applySchedulyStatus)
        parcel.writeInt(approveAbnormal)
        parcel.writeInt(approveAbnormalStatus)
        parcel.writeInt(approveOverTime)
        parcel.writeInt(approveOverTimeStatus)

        // A 0 flag stands for null. A 1 flag means the nested object's fields follow inline, and
        // createFromParcel checks this flag before it calls the matching CREATOR.
        if (attendOfficeLocation == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            attendOfficeLocation.writeToParcel(parcel, flags)
        }
        if (attendanceTime == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            attendanceTime.writeToParcel(parcel, flags)
        }
        if (coreWorkTimeSet == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            coreWorkTimeSet.writeToParcel(parcel, flags)
        }
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (ifOvertimeResttime) 1 else 0)
        parcel.writeInt(positionIntervalMinute)
        parcel.writeInt(postAttendanceSet)

        // postId is non-null, and the reader unwraps it with !!, so this string must always be
        // written.
        parcel.writeString(postId)
        parcel.writeInt(radius)

        // The size prefix tells the reader how many CoreTime entries to read. The entries carry no
        // presence flags, so the list must not hold nulls.
        parcel.writeInt(restTimes.size)
        restTimes.forEach {
            it.writeToParcel(parcel, flags)
        }

        // For example, types [1, 3] is written as the ints 2, 1, 3.
        parcel.writeInt(types.size)
        types.forEach {
            parcel.writeInt(it)
        }
    }

    /**
     * Returns 0 to declare that the parcel has no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each known code adds a space and then its label, so [1, 3] gives " 打卡模式 外勤模式" with a leading
     * space. Codes outside 1 to 4 are skipped, and an empty list gives "".
     */
    val typesString: String get() {
        val sb = StringBuilder()
        types.forEach {
            when (it) {
                1 -> sb.append(" 打卡模式")
                2 -> sb.append(" 断点模式")
                3 -> sb.append(" 外勤模式")
                4 -> sb.append(" 自由模式")
            }
        }
        return sb.toString()
    }

    /**
     * Gives "" when no attendance time is set, and otherwise gives start and end joined by "-".
     */
    val attendanceTimeString: String get() {
        if (attendanceTime == null)
            return ""
        return attendanceTime.startTime + "-" + attendanceTime.endTime
    }

    /**
     * Each range gets its own leading space, so two entries give " a-b c-d", and an empty list
     * gives "".
     */
    val restTimesString: String get() {
        val sb = StringBuilder()
        restTimes.forEach {
            sb.append(" ")
            sb.append(it.startTime)
            sb.append("-")
            sb.append(it.endTime)
        }
        return sb.toString()
    }

    /**
     * Only 0 maps to 昨天, and every other value maps to 今天.
     */
    val applyAbnormalString: String get() {
        if (applyAbnormal == 0)
            return "昨天"
        return "今天"
    }

    val applyOvertimeString: String get() {
        if (applyOvertime == 0)
            return "昨天"
        return "今天"
    }
    /**
     * Only 1 means visible to all, and every other value means visible to administrators only.
     */
    val postAttendanceSetString: String get() {
        if (postAttendanceSet == 1)
            return "全体可见"
        return "仅管理员可见"
    }

    companion object CREATOR : Parcelable.Creator<PostAttendSet> {
        /**
         * The argument order mirrors writeToParcel exactly. Each presence flag or count is read
         * just before the data it guards.
         */
        override fun createFromParcel(parcel: Parcel): PostAttendSet {
            return PostAttendSet(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else AttendOfficeLocation.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else AttendanceTime.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else CoreWorkTimeSetDTO.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),

                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt().let { count ->
                    ArrayList<CoreTime>(count).apply {
                        // Reads exactly as many entries as the preceding count says.
                        for (i in 0 until count)
                            this.add(CoreTime.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt().let { count ->
                    ArrayList<Int>(count).apply {
                        for (i in 0 until count)
                            this.add(parcel.readInt())
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<PostAttendSet?> {
            return arrayOfNulls<PostAttendSet>(size)
        }
    }
}
