/*
 * Carries one topic type dictionary entry so it can be shown as a GLItemBean item.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

data class TopicTypeDictDTO(
    val source : Int,
    val orgId : String,
    val bizType : Int,
    val type : Int? ,
    val typeDesc : String
): GLItemBean() {
    /**
     * Only typeDesc is shown as the label; the other fields do not affect it.
     */
    override fun getShowName(): String {
        return typeDesc
    }
}
