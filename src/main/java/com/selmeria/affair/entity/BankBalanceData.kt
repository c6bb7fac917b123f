package com.selmeria.affair.entity

/**
 * 银行余额
 */
data class BankBalanceData(
    val bankList: MutableList<Bank>,
    val dateList: List<String>
)
