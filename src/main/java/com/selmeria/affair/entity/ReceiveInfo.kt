/*
 * Immutable value holding an affair's Double amount, balance, paid, tax and ticket figures
 * alongside organisation, department, user and date strings.
 */
package com.selmeria.affair.entity

data class ReceiveInfo(
    val affairId: Int,
    val amount: Double,
    val balance: Double,
    val createTime: String,
    val departmentName: String,
    val orgName: String,
    val paidAmount: Double,
    val payDate: String,
    val postName: String,
    val taxAmount: Double,
    val taxableAmount: Double,
    val ticketAmount: Double,
    val userName: String
)
