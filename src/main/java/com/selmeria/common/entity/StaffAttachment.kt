package com.selmeria.common.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An attachment as the inspection forms send it (type, name, size in bytes, url); parcelled inside
 * a Check and written to the server as JSON.
 */
@Parcelize
data class StaffAttachment(
    val fileType: String?,
    val name: String?,
    val size: Long,
    val url: String
) : Parcelable
