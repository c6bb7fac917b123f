/*
 * Immutable record of a seal's id, name, status and type codes.
 */
package com.selmeria.affair.entity

data class SealItem(
    val id: Int,
    val sealName: String,
    val sealStatus: Int,
    val sealType: Int
)
