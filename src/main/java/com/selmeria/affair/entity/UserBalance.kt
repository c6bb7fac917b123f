/*
 * Pairs a Double balance with orgName; equality compares both values.
 */
package com.selmeria.affair.entity

data class UserBalance(val balance: Double,
                       val orgName: String)
