/*
 * Wraps a type string as a GLItemBean that displays that string.
 */
package com.selmeria.entry.entity

import com.selmeria.widget.GLItemBean

data class ChoiceBean(var type:String): GLItemBean() {
    override fun getShowName(): String {
        return type
    }
}
