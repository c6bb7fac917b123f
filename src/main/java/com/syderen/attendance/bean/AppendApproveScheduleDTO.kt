/*
 * Holds one schedule's data, where approveMinute stays writable and the attachment list may be
 * null.
 */
package com.syderen.attendance.bean

import com.selmeria.common.entity.Attachment

data class AppendApproveScheduleDTO(
    val appendRemark: String,
    val applyId: String,
    val applyMinute: Int,
    val applyScheduleId: String,
    var approveMinute: Int,
    val approveStatus: Int,
    val attachmentList: List<Attachment>?,
    val attendDate: String,
    val comments: String,
    val endTime: String,
    val overtimeType: Int,
    val scheduleId: String,
    val startTime: String,
    val weekDate: String,
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it, and each instance
     * starts as true.
     */
    var isAgree = true
}
