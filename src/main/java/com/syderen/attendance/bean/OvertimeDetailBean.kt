package com.syderen.attendance.bean

import com.selmeria.common.entity.Attachment

/**
 * Detail of an extra-time (加时) application (history/attendOverTimeDetailList): the applicant,
 * the status, the remarks, the attachments and one row per applied day.
 * status: 0 pending, 1 agreed, 2 refused, 3 invalid, 4 revoked, 5 partly agreed, 6 modified.
 */
data class OvertimeDetailBean(
    val userId: String?,
    val userName: String?,
    val departmentName: String?,
    val postName: String?,
    val status: Int,
    val reMark: String?,
    val approveRemark: String?,
    val appendScheduleAttachmentDTOS: List<Attachment>?,
    val attendApplyScheduleDetailDTOS: MutableList<AttendApplyScheduleDetailDTOSBean>?
) {
    /**
     * One applied day: its date and times, the applied and the approved minutes and the
     * approver's comments.
     */
    data class AttendApplyScheduleDetailDTOSBean(
        val attendDate: String?,
        val startTime: String?,
        val endTime: String?,
        val planMinute: Long,
        val actualMinute: Long,
        val comments: String?
    )
}
