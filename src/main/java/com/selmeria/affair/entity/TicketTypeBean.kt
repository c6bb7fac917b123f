/*
 * Item bean that shows its mutable type string as its name.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

data class TicketTypeBean(var type: String) : GLItemBean() {
    override fun getShowName(): String {
        return type
    }

}
