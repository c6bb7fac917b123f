/*
 * Immutable record of ad spending, network ad figure and an ad-business flag.
 */
package com.selmeria.affair.entity

data class AdInvestment (
    val adExpenses:Int,
    val networkAd:Int,
    val whetherAdBusiness:Boolean
)
