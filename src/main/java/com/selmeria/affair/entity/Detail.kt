/*
 * Holds one expense detail: type and subject with ids and names, ticket amount, input tax.
 */
package com.selmeria.affair.entity

data class Detail(
        val detailId: Int,
        val expenseType: String,
        var expenseTypeId: Int,
        var inputTax: Double,
        var subjectId: Int,
        val subjectName: String,
        var ticketAmount: Double
)
