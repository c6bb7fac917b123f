/*
 * Holds an integer id and a name, with data-class equality, hashing and copy.
 */
package com.selmeria.affair.entity

data class PreOrgData(
    val id: Int,
    val name: String
)
