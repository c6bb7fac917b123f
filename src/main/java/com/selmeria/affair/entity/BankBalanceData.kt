package com.selmeria.affair.entity

/**
 * 银行余额
 */
data class BankBalanceData(
    val bankList: List<Bank>,
    val dateList: List<String>
)
