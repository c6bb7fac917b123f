package com.selmeria.affair.entity

/**
 * description：销假时间段的VO
 */
data class LeaveBackDate(
    /**
     * 请假类型
     */
    val leaveTypeId:String,
    val leaveName:String,

    /**
     * 销假开始时间;结束时间,自定义格式：yyyy-MM-dd HH:mm:ss
     */
    val date:String
)
