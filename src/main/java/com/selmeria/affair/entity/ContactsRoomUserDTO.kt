/*
 * Carries one room member's ids, contact details, role and type as a GLItemBean.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

/**
 * 通讯录房间成员实体
 */
data class ContactsRoomUserDTO(
    val gwyUserId: String,
    val id: String,
    val nickname: String,
    val phone: String,
    val portraitUrl: String,
    val remarkName: String,
    val role: Int,
    val roomId: String,
    val type: Int,
    val userId: String
) : GLItemBean(){
    /**
     * Shows nickname, not remarkName, as the label.
     */
    override fun getShowName(): String
        = nickname
}
