/*
 * Parcelable approval record holding its id, form name, creation time, status, starting user,
 * optional approving user and values; @Parcelize generates the parcel code.
 */
package com.selmeria.entry.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApproveHi(
        val approveRecordId: String,
        val approveUserInfo: StartUserInfo?,
        val createTime: Long,
        val formName: String,
        val startUserInfo: StartUserInfo,
        val status: Int,
        val values: List<Value>
) : Parcelable
