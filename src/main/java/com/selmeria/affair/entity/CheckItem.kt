/*
 * Models a tree of items, since children nests further CheckItem values.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

/**
 * 考评项实体
 */
data class CheckItem(
    val children: List<CheckItem>,
    val desc: String,
    val problems: List<Problem>,
    val value: Int
) : GLItemBean(){
    /**
     * Uses desc as the display name.
     */
    override fun getShowName(): String
        = desc
}
