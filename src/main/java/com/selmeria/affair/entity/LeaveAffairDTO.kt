package com.selmeria.affair.entity

import com.selmeria.common.entity.Attachment

import java.util.ArrayList

/**
 * description：跨天请假实体类
 */
data class LeaveAffairDTO(
    /*请假类型*/
    val leaveName: String?,
    val leaveTypeId: String?,
    var minutes:Int?,
    val remark:String?,
    /*开始时间*/
    val startAttendDateL:Long?,
    /*结束时间*/
    val endAttendDateL:Long?,
    val status:Int?,
    //加班和调休用
    val type:Int?,
    val days:Int?,
    val month:String?,
    val startTime:String?,
    val endTime:String?,

    /**
     * 年假种类
     */
    var yearLeaveType:Int?,

    /*年假总时长*/
    val annualMinutes:Int?,
    /**
     * 事由附件
     */
    val attachmentList : ArrayList<Attachment>?,
    /*可用年假时长（未填写年假长度时为空）*/
    val usableLeaveMinute : Int?,
    /*请假时长*/
    val leaveMinute:Int?,
    val property:Int?
)
