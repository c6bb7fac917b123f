/*
 * Immutable wrapper around one integer value, attendanceNum.
 */
package com.selmeria.attendance.entity

data class GetRunDataDTO(val attendanceNum:Int)
