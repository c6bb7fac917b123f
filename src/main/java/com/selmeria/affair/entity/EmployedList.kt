/*
 * Holds four integer employment counts, nested in EnterpriseEmployment as its employedList.
 */
package com.selmeria.affair.entity

data class EmployedList(
    val collegeGraduates: Int,
    val disabled: Int,
    val exSoldiers: Int,
    val reEmployment: Int
)
