/*
 * Holds a bank account together with an amount, as an item for GLItemBean-based lists.
 */
package com.selmeria.affair.entity

import com.selmeria.affair.MoneyUtils
import com.selmeria.widget.GLItemBean

data class BankHasAmount(
        val amount: Double,
        val bankAccountId: String,
        val bankName: String,
        val id: Int
) : GLItemBean(){
        override fun getShowName(): String {
                // Displayed as the bank name followed by the MoneyUtils-formatted amount in
                // parentheses.
                return bankName+"("+(MoneyUtils.getMoney(amount))+")"
        }
}
