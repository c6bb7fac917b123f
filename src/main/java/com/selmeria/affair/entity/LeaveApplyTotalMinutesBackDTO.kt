/*
 * Carries a leave-duration result: a success flag plus the real day and minute totals.
 */
package com.selmeria.affair.entity

data class LeaveApplyTotalMinutesBackDTO(
    /**
     * true:表示摁台成功
     */
    val flag:Boolean,

    /**
     * 跨天请假-[leaveMinute]参数才有该值；按该值在页面展示真实请假总天进行数
     */
    val realDays:Int,
    /**
     * 真实请假时长：分钟
     */
    val realMinutes:Int
)
