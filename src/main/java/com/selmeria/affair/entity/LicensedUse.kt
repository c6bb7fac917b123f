/*
 * Holds four trademark registration and user counts as plain integers.
 */
package com.selmeria.affair.entity

data class LicensedUse(
    val foreignTrademarkRegistrations: Int,
    val otherTrademarkUserNumber: Int,
    val trademarkUserNumber: Int,
    val trademarksRegistrations: Int
)
