/*
 * Holds one month's salary breakdown as plain values: money amounts as Double, time counts as Long
 * minutes and the month as a String. Nothing here computes or checks the totals.
 */
package com.selmeria.affair.entity

/**
 * As a data class, two instances with equal fields compare equal, and copy can replace single
 * fields.
 */
data class SalaryDetail(
    val absenceDeduction: Double,
    val absenceMinutes: Long,
    val absenteeismDeduction: Double,
    val absenteeismMinutes: Long,
    val accumulationFund: Double,
    val allowance: Double,
    val baseAccumulationFund: Double,
    val baseSalary: Double,
    val baseSocialSecurity: Double,
    val deductionTotal: Double,
    val lastMonthDifference: Double,
    val leagueMembershipDues: Double,
    val medicalCare: Double,
    val month: String,
    val otherDeduction: Double,
    val otherPayable: Double,
    val overtimeDeduction: Double,   //加班抵扣
    val overtimeMinutes: Long,
    val partyMembershipDues: Double,//党费
    val payableTotal: Double,
    val pension: Double,
    val sickLeaveDeduction: Double,//病假抵扣
    val sickLeaveMinutes: Long,
    val tax: Double,
    val taxableSalary: Double,  //应纳税工资
    val totalPaid: Double,
    val unemployment: Double,
    val unionDues: Double //工会费
)
