package com.selmeria.entry.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// componentCode: 属性编号
// componentName: 属性名称
// value: 属性ID
@Parcelize
data class Value(
    val componentCode: String,
    val componentName: String?,
    val value: String
) : Parcelable
