/*
 * Mutable parameter holder whose lists and identifiers start null until assigned.
 */
package com.selmeria.affair.entity

// 提交参数
class PayCompanyAffairDTO {

    var payeeDTOList: List<ApplyPayCompanyDetail>? = null

    var payeeList: List<ApplyPayCompanyDetail>? = null

    var remarkList: List<VoucherDetail>? = null

    var corporatePayId: String? = null

    /**
     * Unlike its siblings, applyAmount is non-null and starts as an empty string.
     */
    var applyAmount: String = ""

    var affairId: String? = null

}
