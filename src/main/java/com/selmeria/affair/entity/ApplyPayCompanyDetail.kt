/*
 * Mutable payee bank details with a cause and an optional PayDetail list.
 */
package com.selmeria.affair.entity

data class ApplyPayCompanyDetail(
    var bankPayeeName: String,
    var bankName: String,
    var bankAccountId: String,
    var cause: String,
    var detailList: MutableList<PayDetail>? = null
) {
    /**
     * Body properties sit outside the generated equals, hashCode, toString and copy.
     */
    var bankId: Int? = null
    var corporatePayPayeeId: String? = null
    var ticketAmount = ""
    var inputTax = ""
    var examinedAmount = ""
    var payBankName: String? = ""
    var payBankAccountId: String? = ""
    var payDate: String? = ""

}
