/*
 * Holds an expense type name and two string amounts, all defaulting to empty.
 */
package com.selmeria.affair.entity

data class PayConfirmAmount(

    // 费用类型
    var expenseTypeName: String = "",

    var amount: String = "",

    var accountAmount: String = ""

)
