package com.selmeria.affair.entity

/**
 * 银行
 */
data class Bank(
    val balanceList: List<Int>,
    val bankId: Int,
    val bankName: String
)
