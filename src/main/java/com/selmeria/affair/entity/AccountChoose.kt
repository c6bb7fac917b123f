/*
 * Accounting-type choice usable as a GLItemBean, whose shown name is its accountingType string.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

data class AccountChoose(
    val accountingType: String,
    val id: Int,
    val ifModify: Int,
    val itemId: Int,
    val orgId: String,
    val status: Int
) : GLItemBean() {
    override fun getShowName(): String = accountingType
}
