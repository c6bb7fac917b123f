/*
 * Describes one room member entry held in ContactsRoomDTO.userList; data class equality compares
 * all ten fields.
 */
package com.selmeria.entry.entity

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
)
