/*
 * Groups a list of organization bank balances with a total and a remark.
 */
package com.selmeria.affair.entity

data class FundBalance(
    val orgBankBalanceList: MutableList<BankBalance>,
    val remark: String,
    val totalBankBalance: BankBalance
)
