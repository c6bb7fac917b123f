/*
 * Holds an account's balance figures, each a Double, plus an integer hide flag.
 */
package com.selmeria.affair.entity.model

data class AccountDetailVO(
    val hideFlag: Int,
    val balance: Double,
    val withdrawableBalance: Double,
    val quarterlyBonus: Double,
    val annualBonus: Double,
    val otherBalance: Double
)
