/*
 * One recovery line; attachments, expense type id and amount come from the constructor, and the
 * rest are set afterwards.
 */
package com.selmeria.affair.entity

import com.selmeria.common.entity.Attachment

data class RecoverDetail(
    var attachmentList: ArrayList<Attachment>?,
    var expenseTypeId: Int,
    var amount: String

) {
    /**
     * Body properties like this one are left out of equals, hashCode, copy and toString.
     */
    var detailId: String? = ""
    var expenseType: String = ""
    var process: String = ""
    var ticketAmount: String = ""
    var accountingTypeId: Int? = null
    var inputTax: String = ""
    var accountAmount: String = ""
    var subjectName: String = ""
    var subjectId : Int? = null
}
