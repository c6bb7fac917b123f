/*
 * Groups one enterprise's integer workforce counts and nests an EmployedList and a NewEmployedList
 * as sub-records.
 */
package com.selmeria.affair.entity

data class EnterpriseEmployment(
    val disabledPersonsSettled: Int,
    val employedList: EmployedList,
    val femalePractitioners: Int,
    val legalPersonEducation: Int,
    val newEmployedList: NewEmployedList,
    val partyMemberCount: Int,
    val practitioners: Int
)
