/*
 * Immutable holder wrapping one read-only list of Sub entries.
 */
package com.selmeria.affair.entity

data class PeopleData(
    val subList: List<Sub>
)
