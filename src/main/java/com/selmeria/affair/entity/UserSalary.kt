/*
 * Salary entry for one month with paid and payable Double amounts, four Boolean flags, postName
 * and userSalaryId. Its empty body adds no members.
 */
package com.selmeria.affair.entity

data class UserSalary(val ifAbsence: Boolean,
                      val ifAbsenteeism: Boolean,
                      val ifOverwork: Boolean,
                      val ifSickLeave: Boolean,
                      val month: Int,
                      val paid: Double,
                      val payable: Double,
                      val postName: String,
                      val userSalaryId: Int) {
}
