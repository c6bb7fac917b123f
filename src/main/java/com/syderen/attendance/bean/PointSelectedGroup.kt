/*
 * Groups a list of exception points with a mutable selected flag and a sort order.
 */
package com.syderen.attendance.bean

data class PointSelectedGroup(
    val exceptionPointDTOS: List<ExceptionPointDTOS>,
    var selected: Boolean,
    val sort: Int
)
