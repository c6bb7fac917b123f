/*
 * Pair of historical totals, income and pay, both held as Double.
 */
package com.selmeria.affair.entity

data class AccountHisTotal(
    val income: Double,
    val pay: Double
)
