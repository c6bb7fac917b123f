/*
 * Holds a date, its proportion as text, and a warning flag.
 */
package com.selmeria.affair.entity

data class LeaveProportion(
    val date: String,
    val leaveProportion: String,
    val leaveProportionWarning: Boolean
)
