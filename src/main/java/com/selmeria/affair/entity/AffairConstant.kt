/*
 * Shared string keys for affair form fields such as attachments, detail rows, accounting type,
 * bank, amount, pay date, remarks, tax amount, type and post; as compile-time constants they also
 * work in annotations and when branches.
 */
package com.selmeria.affair.entity

object AffairConstant {
    const val ATTACHMENT_LIST = "attachmentList"
    const val DETAIL_LIST = "detailList"
    const val ACCOUNTING_TYPE_ID = "accountingTypeId"
    const val SUGGESTION = "suggestion"
    const val BANK_ID = "bankId"
    const val AMOUNT = "amount"
    const val PAY_DATE = "payDate"
    const val REMARK = "remark"
    const val REMARK_LIST = "remarkList"
    const val TAXA_MOUNT = "taxAmount"
    const val TYPE = "type"
    const val POST = "post"
}
