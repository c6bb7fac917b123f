/*
 * Pairs a label with an integer code, shows the label as its display name, and counts two items as
 * equal only when both the label and the code match.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

data class AreaFunc(
    val desc: String,
    val value: Int
) : GLItemBean() {
    override fun getShowName(): String {
        return desc
    }

    override fun equals(other: Any?): Boolean {
        if (other is AreaFunc && other.value == value && other.desc == desc) {
            return true
        }
        return false
    }
}
