/*
 * Carries one completed invoice record for an affair, with its billing, organisation and user
 * fields mostly held as text.
 */
package com.selmeria.affair.entity

/**
 * Only affairId is fixed after construction, and billingType is the only field that may be null.
 */
data class InvoiceCompleteData(
        val affairId : Int,
        var billingAmount : String,
        var billingOrg : String,
        var billingTime : String,
        var billingType : Int?,
        var collectOrg : String,
        var contractNo : String,
        var createTime : String,
        var departmentName : String,
        var orgName : String,
        var postName : String,
        var serviceType : String,
        var userName : String
)
