/*
 * Pairs a numeric value with the desc text returned by getShowName.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

data class Orientation(
        val desc: String,
        val value: Int
) : GLItemBean() {
    override fun getShowName(): String
        = desc
}
