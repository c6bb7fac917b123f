/*
 * Holds a Double amount, an Int budget, and the expense type's name and id.
 */
package com.selmeria.affair.entity

data class UserExpense(val amount: Double,
                       val budget: Int,
                       val expenseType: String,
                       val expenseTypeId: Int)
