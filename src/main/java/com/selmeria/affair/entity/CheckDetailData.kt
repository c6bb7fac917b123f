/*
 * Pairs a list of check detail items with sheet head names.
 */
package com.selmeria.affair.entity

data class CheckDetailData(
    val itemList: List<CheckDetailItem>,
    val sheetHeadNameList: List<String>
)
