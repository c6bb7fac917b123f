/*
 * Holds a live-room tag; equality and hashing use only tagName, so id is ignored.
 */
package com.selmeria.affair.entity

data class LiveRoomTagVO(var id: String?, var tagName: String?) {
    override fun equals(other: Any?): Boolean {
        return other is LiveRoomTagVO && this.tagName == other.tagName
    }

    override fun hashCode(): Int {
        return tagName?.hashCode() ?: 0
    }
}
