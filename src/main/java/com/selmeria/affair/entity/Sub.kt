/*
 * Recursive tree node; value is its only field that can change after construction.
 */
package com.selmeria.affair.entity

data class Sub(
    val children: List<Sub>,
    val disabled: Int,
    val id: String,
    val logo: String,
    val name: String,
    val type: Int,
    var value: String
)
