/*
 * Plain value holder pairing an item id and name with nullable amounts.
 */
package com.selmeria.affair.entity

data class SettleBlockItem(val amountList: List<Int>?, val itemId: String, val itemName: String)
