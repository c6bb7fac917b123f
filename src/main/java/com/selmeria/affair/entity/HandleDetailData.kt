/*
 * Groups the amounts, taxes, attachments, line details and remarks of one affair, along with its
 * payment bank, payment date and accounting type.
 */
package com.selmeria.affair.entity

import com.selmeria.common.entity.Attachment

/**
 * attachmentList and detailList are ArrayList, so holders can change their contents in place;
 * remarkList, bankId, payDate and accountingTypeId are var and can be reassigned.
 */
data class HandleDetailData(
    val affairId: Int,
    val amount: Double,
    val attachmentList: ArrayList<Attachment>,
    val detailList: ArrayList<Detail>,  //明细
    val fundWithdrawId: Int,
    val inputTax: Double,
    val paidAmount: Double,
    val remark: String,
    val taxAmount: Double,
    val taxableAmount: Double,
    val ticketAmount: Double,
    val type: Int,
    var remarkList: List<Remark>,
    var bankId: Int,    //开户行id
    var payDate: String,    //付款时间
    var accountingTypeId: Int
)
