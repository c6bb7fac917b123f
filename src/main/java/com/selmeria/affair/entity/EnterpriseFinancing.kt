/*
 * Carries four required, non-null Int figures on an enterprise's loans, financing and expenditure.
 */
package com.selmeria.affair.entity

data class EnterpriseFinancing(
    val loanBalance: Int,
    val totalExpenditure: Int,
    val totalFinancing: Int,
    val totalLoans: Int
)
