/*
 * Holds four required, non-null Int payment amounts for an enterprise's operating costs.
 */
package com.selmeria.affair.entity

data class EnterpriseOperation(
    val rentPay: Int,
    val salaryPay: Int,
    val societyFundPay: Int,
    val waterElectricPay: Int
)
