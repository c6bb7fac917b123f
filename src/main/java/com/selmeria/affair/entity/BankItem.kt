/*
 * Bank account record used as a GLItemBean item, displayed by payee name rather than bank name.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

data class BankItem(
        val bankAccountId: String,
        val bankName: String,
        val id: Int,
        val bankPayeeName: String
) : GLItemBean() {
    override fun getShowName(): String {
        return bankPayeeName
    }
}
