/*
 * Pairs a list of LedgerSet entries with an integer type for a monthly ledger setting.
 */
package com.selmeria.affair.entity

data class MonthLedgerSettingBean(
    val ledgerSetList: List<LedgerSet>,
    val type: Int
)
