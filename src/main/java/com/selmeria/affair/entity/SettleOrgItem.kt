/*
 * Immutable value pairing an item id and name with an integer amount.
 */
package com.selmeria.affair.entity

data class SettleOrgItem (
    val amount: Int,
    val itemId: Int,
    val itemName: String
)
