/*
 * A Parcelable record of one exception point: its address, time string and integer type, all
 * nullable.
 */
package com.sk.weichat.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExceptionPoint(
    val address: String?,
    val appPonitTime: String?,
    val type: Int?
) : Parcelable
