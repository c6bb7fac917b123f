/*
 * Groups one record's enterprise data for a given year, combining single-section entities with
 * lists for sections that can hold several rows, such as equity transfers or shareholder
 * contributions.
 */
package com.selmeria.affair.entity

/**
 * Generated equality and copy cover every property, lists included.
 */
data class TableData(
    val businessInformation: BusinessInformation,
    val enterpriseEmployment: EnterpriseEmployment,
    val enterpriseFinancial: EnterpriseFinancial,
    val enterpriseFinancing: EnterpriseFinancing,
    val enterpriseInformation: EnterpriseInformation,
    val enterpriseOperation: EnterpriseOperation,
    val enterpriseParty: EnterpriseParty,
    val enterpriseSocialSecurity: List<EnterpriseSocialSecurity>,
    val enterpriseTax: EnterpriseTax,
    val equityTransfer: List<EquityTransfer>,
    val fileAffairId: Int,
    val id: Int,
    val outboundInvestment: List<OutboundInvestment>,
    val shareholderContribution: List<ShareholderContribution>,
    val websiteInformation: Int,
    val year: String
)
