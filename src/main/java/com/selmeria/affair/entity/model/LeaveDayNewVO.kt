/*
 * Pairs a boolean flag with a whole-number realDays count.
 */
package com.selmeria.affair.entity.model

data class LeaveDayNewVO(
    val flag: Boolean,
    val realDays: Int
)
