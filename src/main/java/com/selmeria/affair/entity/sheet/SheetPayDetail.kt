/*
 * Payment detail row that is also a picture row: it extends SheetPic and adds the applied, ticket,
 * input-tax and examined amounts as text, a status, and expense, subject and account option lists
 * with their chosen entries, then reports PAY_DETAIL instead of PIC_VIEW.
 */
package com.selmeria.affair.entity.sheet

import com.selmeria.affair.entity.AccountChoose
import com.selmeria.affair.entity.Choose
import com.selmeria.affair.entity.SheetType
import com.selmeria.affair.entity.SubjectTree
import com.selmeria.common.entity.Attachment
import com.selmeria.common.fragment.PhotoFragment

/**
 * The picture properties are overridden and also passed to SheetPic, so reads through either type
 * go to these subclass properties.
 */
class SheetPayDetail(
    override var attachList: ArrayList<Attachment>?,
    override val desc: String,
    override val type: Int,
    override var fragment: PhotoFragment?,
    override val tag: String,
    var applyAmount: String,
    var status: Int,
    var isShowDeleteIcon: Boolean
) : SheetPic(
    attachList, desc, type, fragment, tag
) {
    var expenseType: String = ""
    var chooseList: MutableList<Choose>? = null
    var subjectList: MutableList<SubjectTree>? = null
    var accountChooseList: MutableList<AccountChoose>? = null
    var ticketAmount: String = ""
    var inputTax: String = ""
    var examinedAmount: String = ""
    var selectChoose: Choose? = null
    var selectSubject: SubjectTree? = null
    var selectAccountChoose: AccountChoose? = null

    override val itemType: Int get() = SheetType.PAY_DETAIL.int
}
