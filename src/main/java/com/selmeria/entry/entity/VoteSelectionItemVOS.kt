/*
 * Holds one vote option whose content and text can be reassigned.
 */
package com.selmeria.entry.entity

data class VoteSelectionItemVOS(
    var content: String,
    val num: Int,
    val pic: String,
    val selectionDetail: String,
    val voteNum: Int,
    var text: String,
    val canInput: Boolean,
    val textList: MutableList<String>?
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var selected: Boolean = false
}
