/*
 * Holds subscribed and paid capital contributions, each an integer amount with string date and
 * type, plus license number and user name.
 */
package com.selmeria.affair.entity

data class ShareholderContribution(
    val capitalContributions: Int,
    val capitalContributionsDate: String,
    val capitalContributionsType: String,
    val launchUserName: String,
    val licenseNo: String,
    val paidCapitalContributions: Int,
    val paidCapitalContributionsDate: String,
    val paidCapitalContributionsType: String
)
