/*
 * Immutable data class pairing an amount string with a detail id and user name.
 */
package com.selmeria.affair.entity

data class ItemDetail(
    val amount: String,
    val detailId: String,
    val userName: String
)
