/*
 * Immutable grouping of three nested records plus an integer patent count.
 */
package com.selmeria.affair.entity

data class BusinessInformation(
    val adInvestment: AdInvestment,
    val licensedUse: LicensedUse,
    val networkBusiness: NetworkBusiness,
    val patentsNumber: Int
)
