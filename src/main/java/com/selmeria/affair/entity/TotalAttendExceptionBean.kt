/*
 * Holds one monthly attendance exception record: who launched it, recorded and applied minutes for
 * personal leave, absenteeism and annual leave, sick-leave requests, status and suggestion.
 */
package com.selmeria.affair.entity

/**
 * reason and suggestion are the only nullable fields; the portrait, deduction flag, annual leave
 * minutes and both sick-leave flags are read-only vals.
 */
data class TotalAttendExceptionBean(
    var userAttendExceptionId: String,
    var month: String,
    var type: String,
    var launchOrgName: String,
    var launchOrgShortName: String,
    var launchDepartmentName: String,
    var launchPostName: String,
    var launchUserName: String,
    val launchUserPortrait: String,
    var leaveUnit: Int,
    var absenceMinute: Int, //事假时长分钟
    var absenteeismMinute: Int, //旷工分钟
    var applyAbsenceMinute: Int, //申请事假时长分钟
    var applyAbsenteeismMinute: Int, //申请旷工分钟
    var reason: String?,
    var status: Int,
    var suggestion: String?,
    val ifDeduction: Boolean,
    val annualLeaveMinute: Int, //年假分钟
    val applyAnnualLeaveMinute: Int, //申请年假分钟
    val applyReduceAbsenteeismTime: Boolean, //申请病假时长减免
    val applyDeductionOfAnnualLeave: Boolean, //申请病假抵扣年假
)
