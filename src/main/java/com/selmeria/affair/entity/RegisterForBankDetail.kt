/*
 * Bank balance record: text total, item details, balance id and remark.
 */
package com.selmeria.affair.entity

data class RegisterForBankDetail(
    val balanceTotal: String,
    val detailList: List<BankItemDetail>,
    val fundBalanceId: Int,
    val remark: String
)
