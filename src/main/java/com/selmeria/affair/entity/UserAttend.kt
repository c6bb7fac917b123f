/*
 * Immutable attendance record for one user: Long minute counts, four Boolean flags, and the user's
 * id and name. Data-class equality and copy() use all nine properties.
 */
package com.selmeria.affair.entity

data class UserAttend(val actualMinutes: Long,
                      val ifAbsence: Boolean,
                      val ifAbsenteeism: Boolean,
                      val ifOverwork: Boolean,
                      val ifSickLeave: Boolean,
                      val otherAddActualWorkMinute: Long,
                      val planMinutes: Long,
                      val userId: String,
                      val userName: String)
