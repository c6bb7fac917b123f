/*
 * Holds a room's integer send-permission flags, its identity, organization and department details,
 * and its post and user lists, as a GLItemBean.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

data class RoomWithPostsDTO(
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
	val conferenceId: String,
	val createTime: Int,
	val deptId: String,
	val deptName: String,
	val id: String,
	val jid: String,
	val name: String,
	val orgId: String,
	val orgShortName: String,
	val portraitUrl: String,
	val postList: List<PostSimpleDTO>,
	val type: Int,
	val userList: List<ContactsRoomUserDTO>,
	val userNumber: Int
) : GLItemBean() {
	/**
	 * Returns the room's name field; the String? return type allows null, though name itself is
	 * declared non-null.
	 */
	override fun getShowName(): String? {
		return name
	}
}
