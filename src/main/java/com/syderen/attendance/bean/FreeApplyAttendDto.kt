/*
 * Immutable payload for an attendance application with attachments, time, remark and start
 * location.
 */
package com.syderen.attendance.bean

import com.selmeria.common.entity.Attachment

/**
 * Coordinates are kept as Strings, and only startLocationName may be null.
 */
data class FreeApplyAttendDto(
    val attachmentList: List<Attachment>,
    val auto: Boolean,//false为手动，true为自动
    val freeApplyTime: String,//零散申请时间
    val interviewee: String,//被面谈人
    val remark: String,//备注
    val remarkId: String,
    val startLocationLatitude: String,//纬度
    val startLocationLongitude: String,
    val startLocationName: String?
)
