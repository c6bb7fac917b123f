/*
 * Pairs per-organisation fund balances with one overall total fund balance.
 */
package com.selmeria.affair.entity

data class BlocData(
        val orgFundBalanceList: List<BlocFundBalance>,
        val totalFundBalance: BlocFundBalance
)
