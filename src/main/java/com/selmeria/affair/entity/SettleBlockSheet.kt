/*
 * Groups nullable item rows, head names and integer totals into one sheet.
 */
package com.selmeria.affair.entity

data class SettleBlockSheet (
    val itemList: List<SettleBlockItem>?,
    val sheetHeadNameList: List<String>?,
    val totalList: List<Int>?
)
