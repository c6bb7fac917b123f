package com.selmeria.affair.entity

/**
 * 银行账户金额
 */
data class BankAmount(
    val amount: Double,
    val budget: Int,
    val itemId: String,
    val itemName: String
)
