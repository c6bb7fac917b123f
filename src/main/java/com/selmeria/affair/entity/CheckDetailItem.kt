package com.selmeria.affair.entity

/**
 * 检查明细项实体
 */
data class CheckDetailItem(
    val amountList: List<String>,
    val amount: String,
    val itemId: String,
    val itemName: String
)
