/*
 * Per-person summary whose money figures are all kept as strings, not numbers.
 */
package com.selmeria.affair.entity

data class UsersYearAmount(
    val name: String,  // 姓名
    val balance: String, // 余额
    val currentMonthAmount: String, //本月充值
    val lastMonthAmount: String,
    val yearAmount: String //年度消费
)
