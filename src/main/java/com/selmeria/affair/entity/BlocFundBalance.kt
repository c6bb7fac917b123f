/*
 * Immutable holder whose day, balance and change values are all strings.
 */
package com.selmeria.affair.entity

data class BlocFundBalance(
val changeAmount: String,
val currentDay: String,
val currentDayBalance: String,
val id: String,
val lastDay: String,
val lastDayBalance: String,
val name: String,
val remark: String
)
