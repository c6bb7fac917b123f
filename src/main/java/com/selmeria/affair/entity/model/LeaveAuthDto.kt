/*
 * Carries form data; most fields are typed Any, leaving only ifCanStart, specialType and formId
 * with checked types.
 */
package com.selmeria.affair.entity.model

data class LeaveAuthDto(
    val allocatorPostId: Any,
    val clickCount: Any,
    val formId: String,
    val formName: Any,
    val frontComponent: Any,
    val ifCanStart: Boolean,
    val lastClickTime: Any,
    val specialType: Int,
    val topFlag: Any,
    val topTime: Any,
    val unionMsgNum: Any
)
