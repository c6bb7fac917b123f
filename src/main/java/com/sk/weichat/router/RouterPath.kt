/*
 * Holds the route path strings ARouter matches to open screens, such as the group member muting
 * screen.
 */
package com.sk.weichat.router

object RouterPath {
    const val NEW_CONTRACT_SELECT = "/contact/new_contract_select"
    const val MESSAGE_CONTROL = "/chat/message_control"
    const val BAN_ROOM_MEMBER = "/chat/ban_room_member"
    const val MESSAGE_AT_STATUS = "/chat/group/message_at_status"
}
