/*
 * Holds one exception-history record: applicant, organization, department and post identifiers,
 * approval status, times, remark and its list of Apply entries, with every field nullable.
 */
package com.sk.weichat.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExceptionHistoryDetailDTO(
    val applyList: List<Apply>?,
    val applyTime: String?,
    val approveStatus: Int?,
    val createTime: String?,
    val departmentId: String?,
    val departmentName: String?,
    val orgId: String?,
    val orgName: String?,
    val orgShortName: String?,
    val postId: String?,
    val postName: String?,
    val remark: String?,
    val userId: String?,
    val userName: String?
) : Parcelable
