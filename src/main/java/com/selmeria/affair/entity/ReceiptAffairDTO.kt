/*
 * Mutable holder pairing an affair id with payment-confirmation amount and payee lists and several
 * text fields.
 */
package com.selmeria.affair.entity

class ReceiptAffairDTO {
    var affairId: String? = null
    var payConfirmAmountList: List<PayConfirmAmount>? = null
    var payConfirmPayeeList: List<PayConfirmPayee>? = null
    var createTime: String = ""
    var postName: String  = ""
    var userName : String  = ""
    var payDate : String = ""
}
