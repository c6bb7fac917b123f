/*
 * Describes a shared room; roomJid is its one field that can never be null.
 */
package com.syderen.meetting.model

data class ShareRoom(
    val category: Int?,
    val orgIds: List<String>?,
    val ownerId: String?,
    val ownerName: String?,
    val roomId: String?,
    val roomJid: String,
    val roomName: String?,
    val skOwnerId: Int?
) {
    /**
     * Builds a room from its id and JID alone, with every other field null.
     */
    constructor(roomId: String?, roomJid: String) : this(null, null, null, null, roomId, roomJid, null, null)
}
