/*
 * Immutable value record of an account's balance, integer fields, organisation names and user
 * identity.
 */
package com.selmeria.affair.entity

data class PrivateAccountDTO(
    val balance: Double,
    val cancellation: Int,
    val hideFlag: Int,
    val id: String,
    val orgId: String,
    val orgName: String,
    val orgShortName: String,
    val userId: String,
    val userName: String
)
