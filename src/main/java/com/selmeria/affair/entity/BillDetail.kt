/*
 * Mutable bill record whose amounts, tax rate and tax are all kept as strings.
 */
package com.selmeria.affair.entity

data class BillDetail(
        var billId: String, var billCode: String, var billNo: String, var taxRate: String,
        var billingAccountAmount: String, var noTaxAmount: String, var tax: String, var relationBillId: String
)
