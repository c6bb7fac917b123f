/*
 * Withdrawal check record with affair and withdrawal ids, amounts, attachments, detail rows,
 * remark and type.
 */
package com.selmeria.affair.entity

import com.selmeria.common.entity.Attachment

/**
 * Several property names equal AffairConstant keys: attachmentList, detailList, amount, remark,
 * taxAmount and type.
 */
data class AffairWithDrawCheck (
        val affairId:Int,
        val amount:Double,
        val attachmentList:List<Attachment>,
        val detailList:List<Detail>,
        val fundWithdrawId:Int,
        val remark:String,
        val taxAmount:Double,
        val type:Int
)
