/*
 * Holds one immutable snapshot of an enterprise's financial figures, with amounts stored as Int
 * and descriptive fields such as status and closure reasons stored as String.
 */
package com.selmeria.affair.entity

/**
 * Every one of the twenty-five fields is required and non-null, and the generated equals, hashCode
 * and copy cover all of them.
 */
data class EnterpriseFinancial(
    val accountsPayable: Int,
    val accountsReceivable: Int,
    val closureReasons: String,
    val currentBusinessStatus: String,
    val enterpriseHolding: String,
    val equityInvestment: Int,
    val fixedAssets: Int,
    val intangibleAssets: Int,
    val mainBusiness: String,
    val mainBusinessIncome: Int,
    val monetaryCapital: Int,
    val netProfit: Int,
    val otherAccountsPayable: Int,
    val otherAccountsReceivable: Int,
    val paidCapital: Int,
    val researchExpenditure: Int,
    val stock: Int,
    val totalAssets: Int,
    val totalCurrentAssets: Int,
    val totalCurrentLiabilities: Int,
    val totalExportEarnings: Int,
    val totalLiabilities: Int,
    val totalOperatingIncome: Int,
    val totalOwnerEquity: Int,
    val totalProfit: Int
)
