package com.selmeria.affair.entity

/**
 * 银行账户余额
 */
data class BankBalance(
    val bankId: Int,
    val bankName: String,
    val changeAmount: Double,
    val currentDay: String?,
    val currentDayBalance: Double,
    val lastDay: String?,
    val lastDayBalance: Double
)
