/*
 * Bundles approve minutes, a status code and its text with an item list that may be null.
 */
package com.syderen.attendance.bean

data class ApplyRemark(
    val approveMinute: Int, val approveStatus: Int, val approveStatusDesc: String,
    val list: List<FreeApplyListItemBean>?
)
