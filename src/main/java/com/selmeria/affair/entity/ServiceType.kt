/*
 * Service type record whose getShowName override returns name as display text.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

data class ServiceType(val id: String, val name: String, val status: String): GLItemBean() {
    override fun getShowName() = name
}
