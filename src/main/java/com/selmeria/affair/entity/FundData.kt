/*
 * Holds one fund's balance change as text: previous and current balance, income, pay and change.
 */
package com.selmeria.affair.entity

data class FundData(
    val changeAmount: String,
    val currentFundBalance: String,
    val id: String,
    val income: String,
    val lastFundBalance: String,
    val name: String,
    val pay: String
)
