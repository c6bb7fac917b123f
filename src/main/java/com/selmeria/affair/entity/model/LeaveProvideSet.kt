/*
 * Groups three integers: a leave day count, minYear and type.
 */
package com.selmeria.affair.entity.model

data class LeaveProvideSet (
    val leaveDays: Int,
    val minYear: Int,
    val type: Int
)
