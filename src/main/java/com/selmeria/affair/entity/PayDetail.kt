package com.selmeria.affair.entity

import com.selmeria.common.entity.Attachment

/**
 * @desc 经费信息
 */
data class PayDetail(
    /**
     * 附件
     */
    var attachmentList: ArrayList<Attachment>?,

    /**
     * 经费类别Id
     */
    var expenseTypeId: Int,

    /**
     * 申请金额
     */
    var applyAmount: String
) {
    /**
     * 审核金额
     */
    var examinedAmount: String = ""

    /**
     * 科目类别名称
     */
    var expenseType: String = ""

    /**
     * 发票金额
     */
    var ticketAmount: String = ""

    /**
     * 记账类别Id 
     */
    var accountingTypeId: Int? = null

    /**
     * 经费列表Id
     */
    var corporatePayDetailId: String? = null

    /**
     * 进项税
     */
    var inputTax: String = ""

    /**
     * 科目Id
     */
    var subjectId: Int? = null

    /**
     * 科目名称
     */
    var subjectName: String = ""

}
