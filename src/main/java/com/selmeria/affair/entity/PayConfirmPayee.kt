package com.selmeria.affair.entity

/**
 * @desc 付款单确认收款人信息
 */
data class PayConfirmPayee(
    /**
     * 银行收款人名称
     */
    var bankPayeeName: String = "",
    /**
     * 金额
     */
    var examinedAmount: String = "",

    /**
     * 确认时间
     */
    var payDate: String = ""
)
