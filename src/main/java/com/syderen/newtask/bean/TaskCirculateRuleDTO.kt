/*
 * Parcelable recurrence rule for a task, holding its repeat interval code and its start, end and
 * creation times.
 */
package com.syderen.newtask.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaskCirculateRuleDTO(
    //创建规则: 0不会被循环创建, 1每天创建, 2每周创建, 3每两周, 4每年, 5每月
    var createRule: Int = 0,
    //创建时间
    var createTime: String? = null,
    //循环结束时间
    var endTime: String? = null,
    //循环开始时间
    var startTime: String? = null,
    var ruleId: String? = null,
) : Parcelable {
    /**
     * Recomputed on each read and not parceled; codes outside 0 to 5 give an empty label.
     */
    val createRuleString: String
        get() = when (createRule) {
            0 -> "不循环创建"
            1 -> "每天创建"
            2 -> "每周创建"
            3 -> "每双周创建"
            4 -> "每年创建"
            5 -> "每月创建"
            else -> ""
        }
}
