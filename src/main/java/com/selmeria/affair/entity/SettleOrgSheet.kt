/*
 * Non-null list of org items plus a separately stored total amount.
 */
package com.selmeria.affair.entity

data class SettleOrgSheet (
    val itemList: List<SettleOrgItem>,
    val totalAmount: Int
)
