/*
 * Carries one append application: its id, creation time, optional remark, attachments and
 * schedules.
 */
package com.syderen.attendance.bean

import com.selmeria.common.entity.Attachment

data class AppendApplyInfoUIDTO(
    val applyId: String,
    val attachmentList: List<Attachment>?,
    val createTime: String,
    val remark: String?,
    val scheduleList: List<AppendApproveScheduleDTO>?
)
