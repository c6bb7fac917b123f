/*
 * Recovery detail row built on SheetPic: it keeps the attachments and photo fragment, and adds an
 * amount, a status, ticket, input-tax and account amounts as text, plus expense, subject and
 * account option lists with their chosen entries.
 */
package com.selmeria.affair.entity.sheet

import com.selmeria.affair.entity.AccountChoose
import com.selmeria.affair.entity.Choose
import com.selmeria.affair.entity.SheetType
import com.selmeria.affair.entity.SubjectTree
import com.selmeria.common.entity.Attachment
import com.selmeria.common.fragment.PhotoFragment

class SheetRecoverDetail(
    override var attachList: ArrayList<Attachment>?,
    override val desc: String,
    override val type: Int,
    override var fragment: PhotoFragment?,
    override val tag: String,
    var amount: String,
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
    var accountAmount: String = ""
    var selectChoose: Choose? = null
    var selectSubject: SubjectTree? = null
    var selectAccountChoose: AccountChoose? = null

    /**
     * This replaces SheetPic's PIC_VIEW, so the adapter draws this row with the recover layout
     * rather than as a plain picture.
     */
    override val itemType: Int get() = SheetType.RECOVER_DETAIL.int
}
