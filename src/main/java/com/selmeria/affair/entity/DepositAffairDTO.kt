/*
 * Holds a deposit request: start type, amount, remark and per-user items.
 */
package com.selmeria.affair.entity

data class DepositAffairDTO(
    val startType: String,
    val amount:String,
    val remark:String,
    val detailList:List<DepositItem>
)
