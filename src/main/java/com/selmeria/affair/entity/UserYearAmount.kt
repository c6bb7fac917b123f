/*
 * One named monthly amount; the month is stored as a String.
 */
package com.selmeria.affair.entity

data class UserYearAmount(
    val name: String,
    val month: String,
    val amount: Double
)
