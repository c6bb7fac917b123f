/*
 * Mutable holder for a recovery affair: affair and bank ids, detail and voucher remark lists, with
 * every amount kept as a string.
 */
package com.selmeria.affair.entity

class RecoverAffairDTO {
    var affairId: String? = null
    var bankId: Int = 0
    var detailList: List<RecoverDetail>? = null
    var remarkList: List<VoucherDetail>? = null
    var content: String = ""
    var amount: String = ""
    var reimbursementId: String = ""
    var reimbursementInstructions: String = ""
    var inputTax: String = ""
    var ticketAmount: String = ""
    var accountAmount: String = ""
    /**
     * These three pay fields are nullable but start as empty strings.
     */
    var payBankName: String? = ""
    var payBankAccountId: String? = ""
    var payDate: String? = ""
}
