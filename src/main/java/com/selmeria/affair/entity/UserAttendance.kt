/*
 * Groups a user's id and name with their LeaveBackType entries.
 */
package com.selmeria.affair.entity

data class UserAttendance(val dateLeaveTypes: List<LeaveBackType>,
                          val userId: String,
                          val userName: String)
