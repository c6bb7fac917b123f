/*
 * Bank account detail with a text balance; the account id and the replaceable attachment list may
 * be null.
 */
package com.selmeria.affair.entity

import com.selmeria.common.entity.Attachment

data class BankItemDetail(
        var attachmentList: ArrayList<Attachment>?,
        val balance: String,
        val bankAccountId:String?,
        val bankId: Int,
        val bankName: String)
