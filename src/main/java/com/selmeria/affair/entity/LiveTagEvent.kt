/*
 * Pairs two mutable lists of tags, selectTags and tagList.
 */
package com.selmeria.affair.entity

data class LiveTagEvent(
        val selectTags: MutableList<LiveRoomTagVO>,
        val tagList: MutableList<LiveRoomTagVO>
)
