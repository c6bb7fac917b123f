/*
 * Carries one expense-type record with its ids, organization, two status flags and update info.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

/**
 * 费用选择实体
 */
data class Choose(
    val category: Int,
    val expenseType: String,
    val id: Int,
    val itemId: Int,
    val orgId: String,
    val statusCorporatePay: Int,
    val statusReimbursement: Int,
    val updateTime: String,
    val updateUserId: String
) : GLItemBean(){
    /**
     * The display text is expenseType alone, so records sharing a type look alike.
     */
    override fun getShowName(): String
        = expenseType
}
