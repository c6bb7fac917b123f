/*
 * Holds one seal record as read-only fields; the generated equals, hashCode and copy cover all
 * twelve fields.
 */
package com.selmeria.affair.entity

data class JSeal(
    val count: Int,
    val createTime: String,
    val deleteFlag: String,
    val id: Int,
    val operatorPostId: String,
    val orgId: String,
    val sealName: String,
    val sealPreserverPostId: String,
    val sealRemark: String,
    val sealStatus: Int,
    val sealTriggerForm: String,
    val updateTime: String
)
