/*
 * Immutable record pairing one user's organization, department, post and portrait with that user's
 * MultiDayInfo entries.
 */
package com.syderen.attendance.bean

/**
 * Generated equals and copy cover all eleven fields, and none of them accepts null.
 */
data class FreeAndExceptionApproveInfoVO(
    val approveAbnormalModifiable: Boolean,
    val departmentId: String,
    val departmentName: String,
    val multiDayInfos: List<MultiDayInfo>,
    val orgId: String,
    val orgName: String,
    val portraitUrl: String,
    val postId: String,
    val postName: String,
    val userId: String,
    val userName: String
)
