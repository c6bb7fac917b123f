/*
 * Holds a department's attendance configuration and passes it between Android components as a
 * Parcelable. The configuration covers day limits, approval statuses, edit-permission flags,
 * office location, clock-in radius and allowed modes. The parcel constructor and writeToParcel
 * must handle the fields in exactly the same order; each nullable object or list is preceded by an
 * int marker, 1 for present and 0 for absent. A previous configuration can be nested through
 * oldDepartmentAttendSet and is written recursively. Computed getters turn numeric codes into
 * display labels.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Constructor parameter order matters only to callers using positional arguments; the parcel
 * format follows the order used in writeToParcel, not this list.
 */
data class DepartmentAttendSet(                                                                    //部门考勤设置
    val applyAbnormal: Int,                                                               //异常申诉天数
    val applyDayLimit: Int,                                                                //审核限制天数
    val applyOvertime: Int,                                                               //加班申请天数
    val applyScheduly: Int,                                                              //排班申请天数
    val applySchedulyStatus: Int,
    val approveAbnormal: Int,                                                                        //异常审批天数
    val approveAbnormalStatus: Int,
    val approveOverTime: Int,                                                                        //加班审批天数
    val approveOverTimeStatus: Int,
    val attendAppendEdit: Boolean,
    val attendApplyEdit: Boolean,
    val attendDayEdit: Boolean,
    val attendExceptionEdit: Boolean,
    val attendIntervalEdit: Boolean,
    val attendLocationEdit: Boolean,
    val attendModeEdit: Boolean,
    val attendOfficeLocation: AttendOfficeLocation?,                                                               //考勤地点
    val attendOverTimeEdit: Boolean,
    val attendRadiusEdit: Boolean,
    val departmentId: String?,                                                                //部门id
    val ifOvertimeResttime: Boolean,                                                                   //是否可申请调休
    val mngPostAttendanceSet: Int,
    val mngPostAttendanceSetEdit: Boolean,
    val oldDepartmentAttendSet: DepartmentAttendSet?,
    val orgId: String?,                                                               //组织机构id
    val positionIntervalMinute: Int,                                                                   //实时定位间隔 - 分钟
    val radius: Int,                                                                   //打卡范围
    val types: List<Int>?                                                              //可选打卡模式
) : Parcelable {
    // Reads values in the order writeToParcel wrote them, so any added or reordered field must
    // change both places, or every later value shifts. Booleans come back as true for any nonzero
    // int.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) AttendOfficeLocation.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) DepartmentAttendSet.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) arrayListOf<Int>().apply { repeat(parcel.readInt()) { add(parcel.readInt() ) } } else null
    )

    // Each Boolean is written as 1 or 0 so the constructor can restore it with a nonzero test.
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
        parcel.writeInt(if (attendAppendEdit) 1 else 0)
        parcel.writeInt(if (attendApplyEdit) 1 else 0)
        parcel.writeInt(if (attendDayEdit) 1 else 0)
        parcel.writeInt(if (attendExceptionEdit) 1 else 0)
        parcel.writeInt(if (attendIntervalEdit) 1 else 0)
        parcel.writeInt(if (attendLocationEdit) 1 else 0)
        parcel.writeInt(if (attendModeEdit) 1 else 0)
        // The marker int lets the reader tell a missing location from a present one before it
        // consumes any location data.
        if (attendOfficeLocation == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            attendOfficeLocation.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (attendOverTimeEdit) 1 else 0)
        parcel.writeInt(if (attendRadiusEdit) 1 else 0)
        parcel.writeString(departmentId)
        parcel.writeInt(if (ifOvertimeResttime) 1 else 0)
        parcel.writeInt(mngPostAttendanceSet)
        parcel.writeInt(if (mngPostAttendanceSetEdit) 1 else 0)
        // Writes the nested set with this same method, so its own oldDepartmentAttendSet is
        // written as well; the chain stops at the first null.
        if (oldDepartmentAttendSet == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            oldDepartmentAttendSet.writeToParcel(parcel, flags)
        }
        parcel.writeString(orgId)
        parcel.writeInt(positionIntervalMinute)
        parcel.writeInt(radius)
       // The list is written as a marker, then its size, then each element. For example, [1, 3] is
       // written as 1, 2, 1, 3. An empty list is written as 1, 0 and is read back as an empty
       // list, not null.
       if (types == null) parcel.writeInt(0) else {
           parcel.writeInt(1)
           parcel.writeInt(types.size)
           types.forEach {
               parcel.writeInt(it)
           }
       }
    }

    // Returns 0 because no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    // Appends a space-prefixed label for each code from 1 to 4, in list order, and skips any other
    // code. A null or empty list gives "". For example, [1, 3] gives " 打卡模式 外勤模式".
    val typesString: String get() {
        val sb = StringBuilder()
        if (types != null && !types.isEmpty()) {
            val iterator: Iterator<Int> = types.iterator()
            while (iterator.hasNext()) {
                val type = iterator.next()
                when(type) {
                    1 -> sb.append(" 打卡模式")
                    2 -> sb.append(" 断点模式")
                    3 -> sb.append(" 外勤模式")
                    4 -> sb.append(" 自由模式")
                    else -> {}
                }
            }
        }
        return sb.toString()
    }
    // Only the value 1 maps to 今天; 0 or any other value maps to 昨天.
    val applyAbnormalString get() = if (applyAbnormal == 1) "今天" else "昨天"

    val applyOvertimeString get() = if (applyOvertime == 1) "今天" else "昨天"

    // Only the value 1 maps to 全体可见; every other value maps to 执行岗不可见.
    val postAttendanceSetString get() = if (mngPostAttendanceSet == 1) "全体可见" else "执行岗不可见"

    // Android uses this companion to rebuild instances, and the parcel constructor calls it to
    // read the nested oldDepartmentAttendSet.
    companion object CREATOR : Parcelable.Creator<DepartmentAttendSet> {
        override fun createFromParcel(parcel: Parcel): DepartmentAttendSet {
            return DepartmentAttendSet(parcel)
        }

        /**
         * Returns an array filled with nulls; Android fills the slots itself.
         */
        override fun newArray(size: Int): Array<DepartmentAttendSet?> {
            return arrayOfNulls(size)
        }
    }

}
