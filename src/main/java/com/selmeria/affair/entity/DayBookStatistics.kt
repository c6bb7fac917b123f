/*
 * Pairs an initial balance with a total balance, both kept as strings.
 */
package com.selmeria.affair.entity

data class DayBookStatistics(
    val initialBalance:String,
    val totalBalance:String
)
