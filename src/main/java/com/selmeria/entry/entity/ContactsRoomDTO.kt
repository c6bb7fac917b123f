/*
 * Holds one contacts room as an immutable data class: integer permission flags, organisation and
 * department details, and its members as ContactsRoomUserDTO entries. Because it extends
 * GLItemBean, it can be passed wherever that type is expected.
 */
package com.selmeria.entry.entity

import com.selmeria.widget.GLItemBean

data class ContactsRoomDTO(
    val allowSendAT: Int,
    val allowSendCard: Int,
    val allowSendCommonWords: Int,
    val allowSendFile: Int,
    val allowSendMeeting: Int,
    val allowSendPictureAndVideo: Int,
    val allowSendPosition: Int,
    val allowSendSound: Int,
    val allowSendWordsAndEmo: Int,
    val category: Int,
    val createTime: Int,
    val deptId: String,
    val deptName: String,
    val id: String,
    val jid: String,
    val name: String,
    val orgId: String,
    val orgShortName: String,
    val portraitUrl: String,
    val type: Int,
    val userList: List<ContactsRoomUserDTO>,
    val userNumber: Int
):GLItemBean() {
    /**
     * Supplies GLItemBean with the room's name as the text to show.
     */
    override fun getShowName(): String {
        return name
    }
}
