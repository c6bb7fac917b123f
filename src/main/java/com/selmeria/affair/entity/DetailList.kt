package com.selmeria.affair.entity

/**
 * Every field defaults to empty text, so an instance needs no arguments; amount stays text.
 */
data class DetailList(
        var amount: String = "", //发票金额
        var amountType: String = "", // 发票类型
        var corporatePayPayeeId: String = "", // 公司支付-企业付款账户ID
        var id: String = "", // 发票id
        var remark: String = "", // 发票备注
        var subjectName: String = ""// 科目
)
