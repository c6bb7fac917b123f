/*
 * Renders a form made of sheet items in a RecyclerView, using one layout per SheetType, and writes
 * the user's input back into those same item objects, which hold the form's state. convert picks a
 * branch by the row's view type, fills the row from the item and wires its listeners. Text
 * watchers copy edits into item fields, GLPopWindow popups store the chosen entries, and
 * TimePickerBuilder pickers store the chosen calendars. Some rows affect each other: the
 * start-date and end-date rows pass their picks through otherCalendar, and several actions post
 * EventBus events for listeners outside this adapter. Attachment rows host a fragment in a
 * container whose view id is set once per item, and initPictureSelect or
 * initPictureSelectWithSleep sets that fragment up.
 */
package com.selmeria.affair.base

import android.app.Activity
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentManager

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.deposit.event.EventMemberAmount
import com.selmeria.affair.entity.LeaveRequestEntity
import com.selmeria.affair.entity.ManagerPoster
import com.selmeria.affair.entity.SheetType
import com.selmeria.affair.entity.SubjectTree
import com.selmeria.affair.entity.sheet.SheetBillDetail
import com.selmeria.affair.entity.sheet.SheetDeduction
import com.selmeria.affair.entity.sheet.SheetHead
import com.selmeria.affair.entity.sheet.SheetMember
import com.selmeria.affair.entity.sheet.SheetPayDetail
import com.selmeria.affair.entity.sheet.SheetPayDetailStatus
import com.selmeria.affair.entity.sheet.SheetPic
import com.selmeria.affair.entity.sheet.SheetReceiveType
import com.selmeria.affair.entity.sheet.SheetRecoverDetail
import com.selmeria.affair.entity.sheet.SheetRecoverStatus
import com.selmeria.affair.entity.sheet.SheetRightEdit
import com.selmeria.affair.entity.sheet.SheetRightEditWithPic
import com.selmeria.affair.entity.sheet.SheetRightText
import com.selmeria.affair.entity.sheet.SheetRightTextWithPic
import com.selmeria.affair.entity.sheet.SheetSingleEdit
import com.selmeria.affair.entity.sheet.SheetSingleText
import com.selmeria.affair.entity.sheet.SheetSwitchButton
import com.selmeria.affair.invoice.event.EventSelectPost
import com.selmeria.common.entity.Attachment
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLItemDefaultBean
import com.selmeria.widget.GLPopWindow
import com.selmeria.widget.SimpleGLItemBean
import com.kyleduo.switchbutton.SwitchButton
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

import java.util.ArrayList
import java.util.Calendar

import org.greenrobot.eventbus.EventBus

/**
 * mContext is used as the Context for popups, toasts and pickers, and also as the Activity that
 * supplies the decor view and the UI thread. fragmentManager may be null. When it is, the
 * attachment rows skip their fragment setup, and PAY_DETAIL and RECOVER_DETAIL rows return before
 * binding anything.
 */
class AffairSheetAdapter(val mContext: Activity, val fragmentManager: FragmentManager?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {
    /**
     * Registers one layout for each SheetType value. convert below has a branch for each of these
     * sixteen types, and the holder's itemViewType is one of these registered values.
     */
    init {
        addItemType(SheetType.HEAD.int, R.layout.affair_item_text_head)
        addItemType(SheetType.RIGHT_EDIT_TEXT.int, R.layout.affair_item_edit_text)
        addItemType(SheetType.DIVIDER.int, R.layout.affair_item_divider)
        addItemType(SheetType.RIGHT_TEXT_VIEW.int, R.layout.affair_item_text_view)
        addItemType(SheetType.PIC_VIEW.int, R.layout.affair_item_pic_view)
        addItemType(SheetType.SINGLE_EDIT.int, R.layout.affair_item_single_edit)
        addItemType(SheetType.SINGLE_TEXT.int, R.layout.affair_item_single_text)
        addItemType(SheetType.RIGHT_EDIT_TEXT_WITH_PIC.int, R.layout.affair_item_right_edit_with_pic)
        addItemType(SheetType.RIGHT_TEXT_WITH_PIC.int, R.layout.affair_item_right_text_with_pic)
        addItemType(SheetType.SWITCH_BUTTON.int, R.layout.affair_item_switch_button)
        addItemType(SheetType.RECEIVE_TYPE.int, R.layout.affair_item_receive_type)
        addItemType(SheetType.BILL_DETAIL.int, R.layout.affair_item_bill_detail)
        addItemType(SheetType.PAY_DETAIL.int, R.layout.affair_item_pay_detail)
        addItemType(SheetType.MEMBER.int, R.layout.affair_item_member)
        addItemType(SheetType.RECOVER_DETAIL.int, R.layout.affair_item_recover_detail)
        addItemType(SheetType.DEDUCTION_DETAIL.int, R.layout.affair_item_deduction_detail)
    }

    /**
     * Binds one row. Each branch first checks the entity's class and returns without binding when
     * it does not match, so the row keeps whatever its views already show. Listeners are set again
     * on every bind, so each closure captures the item and holder of the current bind rather than
     * of an earlier one.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            // Only the title is set here; this layout has no listeners.
            SheetType.HEAD.int -> {//标题item
                if (item is SheetHead) {
                    holder.setText(R.id.tv_title, item.title)
                }
            }
            SheetType.RIGHT_EDIT_TEXT.int -> {//编辑框item
                if (item !is SheetRightEdit) return
                holder.setText(R.id.tv_left, item.leftString)
                val et = holder.getView<EditText>(R.id.et_right)
                et.hint = item.hint
                // The input type, the right text and the required marker are applied only when the
                // item supplies them. A null inputType or isShowRequired, or an empty rightString,
                // leaves the view as it was.
                if (item.inputType != null) {
                    et.inputType = item.inputType!!
                }
                if (!TextUtils.isEmpty(item.rightString)) {
                    et.setText(item.rightString)
                }
                if (item.isShowRequired != null) {
                    holder.setGone(R.id.tv_required, !item.isShowRequired!!)
                }
                // A new watcher for this item is made on every bind. It is attached only while the
                // field has focus and taken off when focus leaves, so text set by a bind of an
                // unfocused field does not pass through it. Setting the focus listener replaces
                // the one from the previous bind.
                val editTextWatcher = EditTextWatcher(item)
                et.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        et.addTextChangedListener(editTextWatcher)
                    } else {
                        et.removeTextChangedListener(editTextWatcher)
                    }
                }
            }
            SheetType.DIVIDER.int -> {//分隔线item
            }
            SheetType.RIGHT_TEXT_VIEW.int -> {//文本显示item
                if (item !is SheetRightText) return
                // Both texts are set on every bind, but the right arrow and the required marker
                // change only when their flags are non-null.
                holder.setText(R.id.tv_left, item.leftString).setText(R.id.tv_right, item.rightString)
                if (item.isShowRightImg != null) {
                    holder.setGone(R.id.iv_right, !item.isShowRightImg!!)
                }
                if (item.isShowRequired != null) {
                    holder.setGone(R.id.tv_required, !item.isShowRequired!!)
                }
                // Each click that passes the ViewUtils.isFastClick check posts EventItemClick
                // first, whatever the actionType is. Only the actionType values 1, 2, 3, 4 and 6
                // then open a chooser; any other value ends after the event.
                holder.itemView.setOnClickListener {
                    if (ViewUtils.isFastClick()) return@setOnClickListener
                    EventBus.getDefault().post(EventItemClick(item))
                    when (item.actionType) {
                        //请假类型
                        1 -> {
                            // Nothing opens when data is null or empty. The popup is anchored on
                            // the activity's decor view rather than on this row.
                            if (item.data.isNullOrEmpty()) return@setOnClickListener
                            GLPopWindow(mContext, item.data) { pos ->
                                val any = item.data!![pos]
                                // An entry may be a LeaveRequestEntity or a ManagerPoster, and a
                                // pick of any other class changes nothing. Only a leave type also
                                // stores its leaveId. notifyDataSetChanged then rebinds every row,
                                // not just this one.
                                if (any is LeaveRequestEntity) {
                                    item.selectData = any
                                    item.rightString = any.showName//显示的类型名称
                                    item.leaveTypeId = any.leaveId
                                    notifyDataSetChanged()
                                }
                                if (any is ManagerPoster) {
                                    item.selectData = any
                                    item.rightString = any.showName//显示的类型名称
                                    notifyDataSetChanged()
                                }
                            }.showPopupWindow(mContext.window.decorView)
                        }
                        //开始时间
                        2 -> {
                            // The start date can run from the day returned by
                            // DateHelper.getNextDayCalendar to ten years from now. If the end row
                            // has already pushed its pick into this item's otherCalendar and that
                            // date lies after the minimum, it becomes the maximum, so the start
                            // cannot pass the end. For example, an end on day 20 with a minimum of
                            // day 5 gives a range of day 5 to day 20.
                            val maxDate = Calendar.getInstance()
                            maxDate.add(Calendar.YEAR, 10)
                            val minDate = DateHelper.getNextDayCalendar()
                            // The listener stores the pick both as a Calendar and as
                            // year-month-day text, then refreshes only this row by its current
                            // adapter position. The boolean array shows the year, month and day
                            // columns and hides hour, minute and second.
                            val timePickerBuilder = TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
                                item.selectCalendar = DateHelper.getCalendar(date)
                                val timeText = DateHelper.formatDate("yyyy年MM月dd日", date.time)
                                item.rightString = timeText
                                notifyItemChanged(holder.absoluteAdapterPosition)
                                // The pick is copied into otherCalendar of every SheetRightText
                                // tagged dateEnd. That row reads otherCalendar as its minimum when
                                // it is next clicked, so it needs no refresh here.
                                for (singleEntity in data) {
                                    if (singleEntity is SheetRightText) {
                                        if (singleEntity.tag == "dateEnd") {
                                            singleEntity.otherCalendar = DateHelper.getCalendar(date)
                                        }
                                    }
                                }
                            })
                                .setType(booleanArrayOf(true, true, true, false, false, false))
                                .setDate(Calendar.getInstance())
                            // An end date on or before the minimum is ignored, and the cap stays
                            // ten years out.
                            if (item.otherCalendar != null) {
                                if (item.otherCalendar!!.compareTo(minDate) > 0) {
                                    maxDate.time = item.otherCalendar!!.time
                                }
                            }
                            timePickerBuilder.setRangDate(minDate, maxDate)
                                .build().show()
                        }
                        //结束时间
                        3 -> {
                            // The end date runs from the start row's pick, or from
                            // DateHelper.getNextDayCalendar when no start has been picked, up to
                            // ten years after that minimum. The picker opens on the minimum, so a
                            // start of day D gives a range from D to D plus ten years.
                            val minDate: Calendar = item.otherCalendar
                                ?: DateHelper.getNextDayCalendar()
                            val maxDate = Calendar.getInstance()
                            // maxDate is a separate Calendar copied from minDate, so adding ten
                            // years to it leaves the minimum unchanged.
                            maxDate.time = minDate.time
                            maxDate.add(Calendar.YEAR, 10)
                            TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
                                item.selectCalendar = DateHelper.getCalendar(date)
                                val timeText = DateHelper.formatDate("yyyy年MM月dd日", date.time)
                                item.rightString = timeText
                                notifyItemChanged(holder.absoluteAdapterPosition)//刷新条目
                                // Copies the pick into rows tagged dateStart, so the start picker
                                // caps its maximum at this date the next time it opens.
                                for (singleEntity in data) {
                                    if (singleEntity is SheetRightText) {
                                        if (singleEntity.tag == "dateStart") {
                                            singleEntity.otherCalendar = DateHelper.getCalendar(date)
                                        }
                                    }
                                }
                            })
                                .setType(booleanArrayOf(true, true, true, false, false, false))
                                .setDate(minDate)
                                .setRangDate(minDate, maxDate)
                                .build().show()
                        }
                        //选择日期
                        4 -> {
                            // A plain date pick from now to ten years ahead. Unlike actions 2 and
                            // 3, it uses a dash-separated format, also keeps the epoch
                            // milliseconds in extraData, and touches no other row.
                            val minDate = Calendar.getInstance()
                            val maxDate = Calendar.getInstance()
                            maxDate.time = minDate.time
                            maxDate.add(Calendar.YEAR, 10)
                            TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
                                item.selectCalendar = DateHelper.getCalendar(date)
                                val timeText = DateHelper.formatDate("yyyy-MM-dd", date.time)
                                item.rightString = timeText
                                item.extraData = date.time
                                notifyItemChanged(holder.absoluteAdapterPosition)
                            })
                                .setType(booleanArrayOf(true, true, true, false, false, false))
                                .setDate(minDate)
                                .setRangDate(minDate, maxDate)
                                .build().show()
                        }
                        //常驻岗位
                        6 -> {
                            // Nothing opens for a null or empty journalPost list. A pick stores
                            // the post and shows its name, refreshes this row and then posts
                            // EventSelectPost. The popup is anchored on the left label.
                            if (item.journalPost.isNullOrEmpty()) return@setOnClickListener
                            GLPopWindow(mContext, item.journalPost) { pos ->
                                item.selectJournalPost = item.journalPost!![pos]
                                item.rightString = item.selectJournalPost!!.showName
                                notifyItemChanged(holder.absoluteAdapterPosition)//刷新条目
                                EventBus.getDefault().post(EventSelectPost())
                            }.showPopupWindow(holder.getView(R.id.tv_left))
                        }
                    }
                }
            }
            SheetType.PIC_VIEW.int -> {//添加附件
                if (item !is SheetPic) return
                // Without a fragment manager no attachment setup runs, and the row keeps what its
                // views already show.
                if (fragmentManager != null) {
                    val attachmentLayout = holder.getView<FrameLayout>(R.id.attachment_layout)
                    initPictureSelect(fragmentManager, item, attachmentLayout)
                    //没有附件时隐藏分割线
                    if (item.attachList.isNullOrEmpty()) {
                        holder.setVisible(R.id.view_divider, false)
                    }
                }
            }
            SheetType.SINGLE_EDIT.int -> {//备注,注意事项输入框
                if (item !is SheetSingleEdit) return
                // Unlike RIGHT_EDIT_TEXT, the stored text is set even when it is empty, which
                // replaces what a recycled field held. The watcher follows the same focus-gated
                // pattern and also receives the holder.
                val et = holder.getView<EditText>(R.id.et_input_tip)
                et.setText(item.text)
                et.hint = item.hint
                val singleEditWatcher = SingleEditWatcher(item, holder)
                et.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        et.addTextChangedListener(singleEditWatcher)
                    } else {
                        et.removeTextChangedListener(singleEditWatcher)
                    }
                }
            }
            SheetType.SINGLE_TEXT.int -> {//提示语
                if (item !is SheetSingleText) return
                holder.setText(R.id.tv_suggestion, item.singleText)
                //是否展示分割线
                holder.setVisible(R.id.line_notify, item.showDivider)
            }
            SheetType.RIGHT_EDIT_TEXT_WITH_PIC.int -> {//编辑文本+添加附件
                if (item !is SheetRightEditWithPic) return
                holder.setText(R.id.tv_left, item.leftString)
                val et = holder.getView<EditText>(R.id.et_right)
                et.hint = item.hint
                // The stored text and its watcher are set only when a fragment manager exists, so
                // without one the field shows only the hint. The cast to SheetPic works only
                // because this entity is also a SheetPic; a cast to an unrelated class throws.
                if (fragmentManager != null) {
                    val attachmentLayout = holder.getView<FrameLayout>(R.id.attachment_layout)
                    initPictureSelect(fragmentManager, item as SheetPic, attachmentLayout)
                    holder.getView<View>(R.id.view_divider)
                        .visibility = View.GONE
                    holder.getView<View>(R.id.divider_edit_text)
                        .visibility = View.GONE
                    holder.setText(R.id.et_right, item.rightString)
                    //文本输入监听
                    val rightTextWatcher = RightTextWatcher(item)
                    et.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            et.addTextChangedListener(rightTextWatcher)
                        } else {
                            et.removeTextChangedListener(rightTextWatcher)
                        }
                    }
                }
            }
            SheetType.RIGHT_TEXT_WITH_PIC.int -> {//文本展示+附件展示
                if (item !is SheetRightTextWithPic) return
                holder.setText(R.id.tv_left, item.leftString)
                    .setText(R.id.tv_right, item.rightString)
                // Read-only variant of the row above: no watchers or click listeners are set, and
                // both dividers are hidden whether or not attachments exist.
                val attachmentLayout = holder.getView<FrameLayout>(R.id.attachment_layout)
                //加载已经填写的图片
                if (fragmentManager != null) {
                    initPictureSelect(fragmentManager, item as SheetPic, attachmentLayout)
                }
                holder.getView<View>(R.id.view_divider)
                    .visibility = View.GONE
                holder.getView<View>(R.id.divider_line)
                    .visibility = View.GONE
            }
            SheetType.SWITCH_BUTTON.int -> {//带switch button和输入框的item
                if (item !is SheetSwitchButton) return
                val switchButton = holder.getView<SwitchButton>(R.id.sb_switch)
                // The previous bind's listener is taken off before the switch state is applied, so
                // setting this item's state writes nothing into the item the row showed before.
                switchButton.setOnCheckedChangeListener(null)
                switchButton.isChecked = item.isCheck
                holder.setText(R.id.tv_switch_desc, item.switch_desc)
                holder.setText(R.id.tv_left, item.leftText)
                // Rebinding sets the stored text while this bind's watcher is not yet attached,
                // because the watcher is added only when the field gains focus.
                val et = holder.getView<EditText>(R.id.et_right)
                et.hint = item.rightHint
                et.setText(item.rightText)
                //文本输入监听
                val switchRightTextWatcher = SwitchRightTextWatcher(item)
                et.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        et.addTextChangedListener(switchRightTextWatcher)
                    } else {
                        et.removeTextChangedListener(switchRightTextWatcher)
                    }
                }
                //开关打开时才展示输入区域
                if (item.isCheck) {
                    holder.getView<FrameLayout>(R.id.layout).visibility = View.VISIBLE
                } else {
                    holder.getView<FrameLayout>(R.id.layout).visibility = View.GONE
                }
                // Set only after the bind's own isChecked assignment above, so that assignment
                // does not reach it. Later toggles keep isCheck and the visibility of the input
                // area in step, using this holder's views.
                switchButton.setOnCheckedChangeListener { _, isChecked ->
                    item.isCheck = isChecked
                    if (isChecked) {
                        holder.getView<FrameLayout>(R.id.layout).visibility = View.VISIBLE
                    } else {
                        holder.getView<FrameLayout>(R.id.layout).visibility = View.GONE
                    }
                }
            }
            SheetType.RECEIVE_TYPE.int -> {
                if (item !is SheetReceiveType) return
                val llMail = holder.getView<LinearLayout>(R.id.ll_mail)
                val llEMail = holder.getView<LinearLayout>(R.id.ll_e_mail)
                // Shows the current receive type's name, or no text when receiveType is null.
                holder.setText(R.id.tv_receive_type, item.receiveType?.showName)
                //设置邮件类型
                holder.itemView.setOnClickListener {
                    if (ViewUtils.isFastClick()) return@setOnClickListener
                    // The three options carry ids 1, 2 and 3. The picked bean becomes receiveType,
                    // and its id decides which block is shown: 1 shows the e-mail block, 2 shows
                    // the postal block and 3 shows neither. The list is rebuilt on every click.
                    val data = ArrayList<GLItemDefaultBean>()
                    data.add(GLItemDefaultBean("电邮", 1))//电邮
                    data.add(GLItemDefaultBean("邮寄", 2))//邮寄
                    data.add(GLItemDefaultBean("自取", 3))//自取
                    GLPopWindow(mContext, data) { pos ->
                        item.receiveType = data[pos]
                        holder.setText(R.id.tv_receive_type, item.receiveType?.showName)
                        //根据邮件类型切换显示
                        item.receiveType?.id.let {
                            when (it) {
                                1 -> {//电邮
                                    llMail.visibility = View.GONE
                                    llEMail.visibility = View.VISIBLE
                                }
                                2 -> {//邮寄
                                    llMail.visibility = View.VISIBLE
                                    llEMail.visibility = View.GONE
                                }
                                3 -> {//自取
                                    llMail.visibility = View.GONE
                                    llEMail.visibility = View.GONE
                                }
                            }
                        }
                    }.showPopupWindow(holder.getView(R.id.tv_receive_type))
                }
                //地址
                val addressWatcher = AddressTextWatcher(item)
                // The address, recipient, phone and e-mail fields all use the focus-gated pattern.
                // The stored value is set first, and each field's own watcher is attached only
                // while that field has focus.
                val etAddress = holder.getView<EditText>(R.id.et_address)
                etAddress.setText(item.address)
                etAddress.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        etAddress.addTextChangedListener(addressWatcher)
                    } else {
                        etAddress.removeTextChangedListener(addressWatcher)
                    }
                }
                //收件人
                val personWatcher = PersonTextWatcher(item)
                val etPerson = holder.getView<EditText>(R.id.et_receive_person)
                etPerson.setText(item.person)
                etPerson.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        etPerson.addTextChangedListener(personWatcher)
                    } else {
                        etPerson.removeTextChangedListener(personWatcher)
                    }
                }
                //手机号
                val phoneWatcher = PhoneTextWatcher(item)
                val etPhone = holder.getView<EditText>(R.id.et_phone)
                etPhone.setText(item.phone)
                etPhone.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        etPhone.addTextChangedListener(phoneWatcher)
                    } else {
                        etPhone.removeTextChangedListener(phoneWatcher)
                    }
                }
                val emailWatcher = EmailTextWatcher(item)
                val etEmail = holder.getView<EditText>(R.id.et_e_mail)
                etEmail.setText(item.email)
                etEmail.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        etEmail.addTextChangedListener(emailWatcher)
                    } else {
                        etEmail.removeTextChangedListener(emailWatcher)
                    }
                }
            }
            SheetType.BILL_DETAIL.int -> {//明细单
                if (item !is SheetBillDetail) return
                // The delete icon shows only when isShowDeleteIcon is true. Tapping it removes
                // this entity from the adapter's data.
                holder.setGone(R.id.iv_del, !item.isShowDeleteIcon)
                holder.getView<ImageView>(R.id.iv_del).setOnClickListener {
                    remove(item)
                }
                val etBillAmount = holder.getView<EditText>(R.id.et_bill_amount)
                // The watchers of the row this view showed before are taken off first, so the
                // texts set here and the user's edits reach only this item.
                (etBillAmount.tag as? TextWatcher)?.let { etBillAmount.removeTextChangedListener(it) }
                // The stored amount is written after the previous watcher is detached and before
                // this bind's BillAmountWatcher is attached at the end of the branch, so loading
                // it writes nothing back into any item.
                etBillAmount.setText(item.amountBill)
                val etExTaxAmount = holder.getView<EditText>(R.id.et_excluding_tax)
                (etExTaxAmount.tag as? TextWatcher)?.let { etExTaxAmount.removeTextChangedListener(it) }
                val tvTaxAmount = holder.getView<TextView>(R.id.tv_tax_amount)
                val tvTaxRate = holder.getView<TextView>(R.id.tv_tax_rate)
                holder.setText(R.id.tv_invoice_code, item.selectInvoiceCode?.invoiceCode)
                // Nothing opens when invoiceCodeList is null or empty. The callback stores the
                // selection and posts EventInvoiceCodeSelect, but it does not change the code text
                // on this row itself.
                holder.getView<TextView>(R.id.tv_invoice_code).setOnClickListener {
                    if (item.invoiceCodeList.isNullOrEmpty()) return@setOnClickListener
                    GLPopWindow(mContext, item.invoiceCodeList) { pos ->
                        item.selectInvoiceCode = item.invoiceCodeList!!.get(pos)
                        EventBus.getDefault().post(EventInvoiceCodeSelect(item))
                    }.showPopupWindow(holder.getView(R.id.tv_invoice_code))
                }
                holder.setText(R.id.tv_bill_no, item.invoiceNo)
                tvTaxRate.setText(item.selectInvoiceRate?.showName)
                // Picking a rate recomputes the amounts. MoneyUtils.getExcludingTaxAmount gives
                // the pre-tax amount from amountBill and the rate, and the tax is amountBill minus
                // that result, which is saved to amountTax as well as shown. Writing the pre-tax
                // field fires the ExcludingTaxWatcher attached below, which stays on the field
                // after the bind.
                tvTaxRate.setOnClickListener {
                    if (item.invoiceRateList.isNullOrEmpty()) return@setOnClickListener
                    GLPopWindow(mContext, item.invoiceRateList) { pos ->
                        item.selectInvoiceRate = item.invoiceRateList!!.get(pos)
                        tvTaxRate.text = item.selectInvoiceRate?.showName
                        //计算数值 计算发票金额排除税
                        val exTaxAmount = MoneyUtils.getExcludingTaxAmount(
                            item.amountBill,
                            item.selectInvoiceRate!!.rate
                        )
                        etExTaxAmount.setText(exTaxAmount)
                        //计算税额
                        tvTaxAmount.setText(
                            MoneyUtils.subtract(
                                item.amountBill,
                                exTaxAmount
                            ).also { item.amountTax = it })
                    }.showPopupWindow(tvTaxRate)
                }
                // Picking an invoice relation also flips a positive bill amount to negative by
                // adding a minus sign, so 120.50 becomes -120.50. An amount that parses to zero or
                // below is left alone, and a non-number counts as 0.0, so repeat picks never add a
                // second sign. Writing the field fires BillAmountWatcher.
                holder.setText(R.id.tv_about_bill, item.selectInvoiceAbout?.showName)
                holder.getView<TextView>(R.id.tv_about_bill).setOnClickListener {
                    if (item.invoiceAboutList.isNullOrEmpty()) return@setOnClickListener
                    GLPopWindow(mContext, item.invoiceAboutList) { pos ->
                        item.selectInvoiceAbout = item.invoiceAboutList!!.get(pos)
                        holder.setText(R.id.tv_about_bill, item.selectInvoiceAbout?.showName)
                        if ((item.amountBill.toDoubleOrNull() ?: 0.0) > 0) {
                            item.amountBill = "-" + item.amountBill
                            etBillAmount.setText(item.amountBill)
                        }
                    }.showPopupWindow(holder.getView(R.id.tv_about_bill))
                }
                //计算发票金额输入框回调监听
                etBillAmount.addTextChangedListener(
                    BillAmountWatcher(
                        item,
                        tvTaxAmount,
                        etExTaxAmount
                    ).also { etBillAmount.tag = it }
                )
                //计算发票金额排除税输入框回调监听
                etExTaxAmount.addTextChangedListener(
                    ExcludingTaxWatcher(
                        item,
                        tvTaxAmount
                    ).also { etExTaxAmount.tag = it }
                )
            }
            SheetType.PAY_DETAIL.int -> {
                if (item !is SheetPayDetail) return
                // Returns before any binding when no fragment manager is available, because both
                // the delete action and the attachment setup need it.
                if (fragmentManager == null) return
                val attachmentLayout = holder.getView<FrameLayout>(R.id.attachment_layout)
                holder.setGone(R.id.iv_del, !item.isShowDeleteIcon)
                holder.getView<ImageView>(R.id.iv_del).run {
                    // Deleting first removes the fragment hosted in this row's container, found by
                    // the container's current id, and then removes the entity. This way the
                    // fragment does not stay in the manager after its row is gone.
                    setOnClickListener {
                        //删除当前的附件采集fragment
                        val fragment = fragmentManager.findFragmentById(attachmentLayout.id)
                        if (fragment != null) {
                            fragmentManager.beginTransaction().remove(fragment).commit()
                        }
                        remove(item)
                    }
                }
                // isSleep is true for every status except APPLY and FINAL_APPROVE. For those two
                // statuses the attachment setup runs at once; for all others it waits 200 ms.
                val isSleep = item.status != SheetPayDetailStatus.APPLY.int
                        && item.status != SheetPayDetailStatus.FINAL_APPROVE.int
                initPictureSelectWithSleep(fragmentManager, item as SheetPic, attachmentLayout, isSleep)
                //没有附件时隐藏分割线
                if (item.attachList.isNullOrEmpty()) {
                    holder.setVisible(R.id.view_divider, false)
                }
                val tvType = holder.getView<TextView>(R.id.tv_pay_type)
                tvType.text = item.expenseType//费用类型
                //申请节点:可编辑;其他节点不可编辑
                if (item.status == SheetPayDetailStatus.APPLY.int) {
                    if (item.selectChoose != null) {
                        tvType.text = item.selectChoose?.showName//申请事由
                    }
                    //申请事由
                    tvType.setOnClickListener {
                        // A missing or empty chooseList shows a toast instead of a popup. In that
                        // case the user must pick a starting post before a reason can be chosen.
                        if (item.chooseList.isNullOrEmpty()) {
                            Toast.makeText(mContext, "请选择发起岗位", Toast.LENGTH_SHORT).show()
                        } else {
                            GLPopWindow(mContext, item.chooseList) { pos ->
                                item.selectChoose = item.chooseList!![pos]//保存选中的数据
                                tvType.text = item.selectChoose?.showName
                            }.showPopupWindow(tvType)
                        }
                    }
                    //申请金额
                    val etAmount = holder.getView<EditText>(R.id.et_amount)
                    (etAmount.tag as? TextWatcher)?.let { etAmount.removeTextChangedListener(it) }
                    // The amount is written after the old watcher is detached. The new
                    // PayAmountWatcher is attached only after the status branches, so this write
                    // is not copied back into any item.
                    etAmount.setText(item.applyAmount)
                } else if (item.status == SheetPayDetailStatus.CHECK_BILL.int) {
                    //审核
                    holder.setGone(R.id.et_amount, true)
                    holder.setGone(R.id.tv_pay_amount, false)
                    holder.setText(R.id.tv_pay_amount, item.applyAmount)
                    holder.setGone(R.id.ll_check, false)
                    val tvSubject = holder.getView<TextView>(R.id.tv_subject)
                    // Subject selection walks the subject tree through showPopWindowSubject until
                    // a leaf is picked. Nothing opens for a null or empty subjectList.
                    tvSubject.setOnClickListener {
                        if (item.subjectList.isNullOrEmpty()) return@setOnClickListener
                        showPopWindowSubject(tvSubject, item.subjectList!!, item)
                    }
                } else if (item.status == SheetPayDetailStatus.APPROVE.int) {
                    //审批
                    holder.setGone(R.id.et_amount, true)
                    holder.setGone(R.id.tv_pay_amount, false)
                    holder.setText(R.id.tv_pay_amount, item.applyAmount)
                    holder.setGone(R.id.ll_approve, false)
                    // The approve step shows the applied amount alongside ticketAmount in the
                    // check-bill view.
                    holder.setText(R.id.tv_check_bill, item.ticketAmount)
                } else if (item.status == SheetPayDetailStatus.BOOKKEEPING.int) {
                    //记账反馈
                    holder.setGone(R.id.et_amount, true)
                    holder.setGone(R.id.tv_pay_amount, false)
                    // In bookkeeping, the left label gets the approved-amount caption and
                    // examinedAmount is shown instead of applyAmount. The account-type popup
                    // stores selectAccountChoose and shows its name.
                    holder.getView<TextView>(R.id.tv_left).text = "核准金额"
                    holder.setText(R.id.tv_pay_amount, item.examinedAmount)
                    holder.setGone(R.id.ll_voucher, false)
                    val tvCheckType = holder.getView<TextView>(R.id.tv_type)
                    tvCheckType.setOnClickListener {
                        if (item.accountChooseList.isNullOrEmpty()) return@setOnClickListener
                        GLPopWindow(mContext, item.accountChooseList) { pos ->
                            item.selectAccountChoose = item.accountChooseList!![pos]//保存选中的数据
                            tvCheckType.text = item.selectAccountChoose?.showName
                        }.showPopupWindow(tvCheckType)
                    }
                } else if (item.status == SheetPayDetailStatus.FINAL_APPROVE.int) {
                    //最终审批:不可编辑，展示核准金额
                    holder.setGone(R.id.et_amount, true)
                    holder.setGone(R.id.tv_pay_amount, false)
                    holder.getView<TextView>(R.id.tv_left).text = "核准金额"
                    // FINAL_APPROVE shows the same approved amount as bookkeeping, but opens no
                    // popup.
                    holder.setText(R.id.tv_pay_amount, item.examinedAmount)
                }
                //申请金额
                val etAmount = holder.getView<EditText>(R.id.et_amount)
                (etAmount.tag as? TextWatcher)?.let { etAmount.removeTextChangedListener(it) }
                // Every amount field in this row gets a new watcher on each bind, kept in the
                // view's tag so the next bind can detach it first. Unlike the single-field rows,
                // these watchers stay attached whether or not the field has focus.
                etAmount.addTextChangedListener(PayAmountWatcher(item).also { etAmount.tag = it })
                //转票金额
                val etCheckBill = holder.getView<EditText>(R.id.et_check_bill)
                (etCheckBill.tag as? TextWatcher)?.let { etCheckBill.removeTextChangedListener(it) }
                etCheckBill.addTextChangedListener(PayCheckBillWatcher(item).also { etCheckBill.tag = it })
                //税金
                val etTax = holder.getView<EditText>(R.id.et_tax)
                (etTax.tag as? TextWatcher)?.let { etTax.removeTextChangedListener(it) }
                etTax.addTextChangedListener(PayTaxWatcher(item).also { etTax.tag = it })
                //核准金额
                val etCheckAmount = holder.getView<EditText>(R.id.et_check_amount)
                (etCheckAmount.tag as? TextWatcher)?.let { etCheckAmount.removeTextChangedListener(it) }
                etCheckAmount.addTextChangedListener(PayCheckAmountWatcher(item).also { etCheckAmount.tag = it })
            }
            // Same layout and flow as PAY_DETAIL, with three differences: amounts come from amount
            // and accountAmount, the delay decision reads SheetRecoverStatus values, and the
            // watchers are the Recover variants.
            SheetType.RECOVER_DETAIL.int -> {
                if (item !is SheetRecoverDetail) return
                if (fragmentManager == null) return
                val attachmentLayout = holder.getView<FrameLayout>(R.id.attachment_layout)
                holder.setGone(R.id.iv_del, !item.isShowDeleteIcon)
                holder.getView<ImageView>(R.id.iv_del).run {
                    setOnClickListener {
                        //删除当前的附件采集fragment
                        val fragment = fragmentManager.findFragmentById(attachmentLayout.id)
                        if (fragment != null) {
                            fragmentManager.beginTransaction().remove(fragment).commit()
                        }
                        remove(item)
                    }
                }
                val isSleep = item.status != SheetRecoverStatus.APPLY.int
                        && item.status != SheetRecoverStatus.FINAL_APPROVE.int
                initPictureSelectWithSleep(fragmentManager, item as SheetPic, attachmentLayout, isSleep)
                //没有附件时隐藏分割线
                if (item.attachList.isNullOrEmpty()) {
                    holder.setVisible(R.id.view_divider, false)
                }
                val tvType = holder.getView<TextView>(R.id.tv_pay_type)
                tvType.text = item.expenseType//费用类型
                //申请节点:可编辑;其他节点不可编辑
                if (item.status == SheetPayDetailStatus.APPLY.int) {
                    if (item.selectChoose != null) {
                        tvType.text = item.selectChoose?.showName//申请事由
                    }
                    //申请事由
                    tvType.setOnClickListener {
                        if (item.chooseList.isNullOrEmpty()) {
                            Toast.makeText(mContext, "请选择发起岗位", Toast.LENGTH_SHORT).show()
                        } else {
                            GLPopWindow(mContext, item.chooseList) { pos ->
                                item.selectChoose = item.chooseList!![pos]//保存选中的数据
                                tvType.text = item.selectChoose?.showName
                            }.showPopupWindow(tvType)
                        }
                    }
                    //申请金额
                    val etAmount = holder.getView<EditText>(R.id.et_amount)
                    (etAmount.tag as? TextWatcher)?.let { etAmount.removeTextChangedListener(it) }
                    // As in PAY_DETAIL, the text is written between detaching the old watcher and
                    // attaching the new RecoverAmountWatcher after the branches.
                    etAmount.setText(item.amount)
                } else if (item.status == SheetPayDetailStatus.CHECK_BILL.int) {
                    //审核
                    holder.setGone(R.id.et_amount, true)
                    holder.setGone(R.id.tv_pay_amount, false)
                    holder.setText(R.id.tv_pay_amount, item.amount)
                    holder.setGone(R.id.ll_check, false)
                    val tvSubject = holder.getView<TextView>(R.id.tv_subject)
                    tvSubject.setOnClickListener {
                        if (item.subjectList.isNullOrEmpty()) return@setOnClickListener
                        // Because item is a SheetRecoverDetail here, this call resolves to the
                        // second showPopWindowSubject overload.
                        showPopWindowSubject(tvSubject, item.subjectList!!, item)
                    }
                } else if (item.status == SheetPayDetailStatus.APPROVE.int) {
                    //审批
                    holder.setGone(R.id.et_amount, true)
                    holder.setGone(R.id.tv_pay_amount, false)
                    holder.setText(R.id.tv_pay_amount, item.amount)
                    holder.setGone(R.id.ll_approve, false)
                    holder.setText(R.id.tv_check_bill, item.ticketAmount)
                } else if (item.status == SheetPayDetailStatus.BOOKKEEPING.int) {
                    //记账反馈
                    holder.setGone(R.id.et_amount, true)
                    holder.setGone(R.id.tv_pay_amount, false)
                    holder.getView<TextView>(R.id.tv_left).text = "核准金额"
                    holder.setText(R.id.tv_pay_amount, item.accountAmount)
                    holder.setGone(R.id.ll_voucher, false)
                    val tvCheckType = holder.getView<TextView>(R.id.tv_type)
                    tvCheckType.setOnClickListener {
                        if (item.accountChooseList.isNullOrEmpty()) return@setOnClickListener
                        GLPopWindow(mContext, item.accountChooseList) { pos ->
                            item.selectAccountChoose = item.accountChooseList!![pos]//保存选中的数据
                            tvCheckType.text = item.selectAccountChoose?.showName
                        }.showPopupWindow(tvCheckType)
                    }
                } else if (item.status == SheetPayDetailStatus.FINAL_APPROVE.int) {
                    //最终审批:不可编辑，展示核准金额
                    holder.setGone(R.id.et_amount, true)
                    holder.setGone(R.id.tv_pay_amount, false)
                    holder.getView<TextView>(R.id.tv_left).text = "核准金额"
                    holder.setText(R.id.tv_pay_amount, item.accountAmount)
                }
                //申请金额
                val etAmount = holder.getView<EditText>(R.id.et_amount)
                (etAmount.tag as? TextWatcher)?.let { etAmount.removeTextChangedListener(it) }
                // Each field uses the same detach-then-attach cycle through the view tag as
                // PAY_DETAIL, so only one watcher per field refers to the current item.
                etAmount.addTextChangedListener(RecoverAmountWatcher(item).also { etAmount.tag = it })
                //转票金额
                val etCheckBill = holder.getView<EditText>(R.id.et_check_bill)
                (etCheckBill.tag as? TextWatcher)?.let { etCheckBill.removeTextChangedListener(it) }
                etCheckBill.addTextChangedListener(RecoverCheckBillWatcher(item).also { etCheckBill.tag = it })
                //税金
                val etTax = holder.getView<EditText>(R.id.et_tax)
                (etTax.tag as? TextWatcher)?.let { etTax.removeTextChangedListener(it) }
                etTax.addTextChangedListener(RecoverTaxWatcher(item).also { etTax.tag = it })
                //核准金额
                val etCheckAmount = holder.getView<EditText>(R.id.et_check_amount)
                (etCheckAmount.tag as? TextWatcher)?.let { etCheckAmount.removeTextChangedListener(it) }
                etCheckAmount.addTextChangedListener(RecoverCheckAmountWatcher(item).also { etCheckAmount.tag = it })
            }
            SheetType.MEMBER.int -> {
                if (item !is SheetMember) return
                //删除按钮
                val ivDel = holder.getView<ImageView>(R.id.iv_del)
                // Removes the member from the adapter's data and then posts
                // EventMemberAmount(true).
                ivDel.setOnClickListener {
                    remove(item)
                    EventBus.getDefault().post(EventMemberAmount(true))
                }
                //头像是否显示性别
                val headView = holder.getView<HeadView>(R.id.iv_avatar)
                // The last argument is true only when memberData.sex equals 0.
                AvatarHelper.getInstance().displayUrlNameAvatar(
                    item.memberData.portraitUrl,
                    item.memberData.userName,
                    headView.headImage,
                    item.memberData.sex == 0
                )
                //姓名
                holder.setText(R.id.tv_name, item.memberData.userName)
                //申请金额
                val etAmount: EditText = holder.getView<EditText>(R.id.et_amount)
                (etAmount.tag as? TextWatcher)?.let { etAmount.removeTextChangedListener(it) }
                // The stored amount is written after the previous watcher is detached. The new
                // watcher is then attached and kept in the tag for the next bind to remove.
                etAmount.setText(item.memberData.applyAmount)
                val memberAmountWatcher = MemberAmountWatcher(item)
                etAmount.addTextChangedListener(memberAmountWatcher)
                etAmount.tag = memberAmountWatcher
            }
            SheetType.DEDUCTION_DETAIL.int -> {
                if (item !is SheetDeduction) return
                val tvDeduction = holder.getView<TextView>(R.id.tv_deduction_hour)
                val tvDeductionType = holder.getView<TextView>(R.id.tv_deduction_type)//按小时按天扣
                val tvUnit = holder.getView<TextView>(R.id.tv_unit)//单位：小时/天
                val ivDecrease = holder.getView<ImageView>(R.id.iv_decrease)//减号
                val ivAdd = holder.getView<ImageView>(R.id.iv_add)//加号
                // deductionTime moves in steps of 480 when deductionType is 1, and in steps of 60
                // otherwise, and it is clamped at 0. The shown value is the integer quotient by
                // the same step, so a total of 500 shows as 1 in day mode and as 8 in hour mode.
                ivDecrease.setOnClickListener {
                    if (item.deductionType == 1) {
                        item.deductionTime -= 8 * 60
                        if (item.deductionTime <= 0) {
                            item.deductionTime = 0
                        }
                        tvDeduction.text = "" + item.deductionTime / (8 * 60)
                    } else {
                        item.deductionTime -= 60
                        if (item.deductionTime <= 0) {
                            item.deductionTime = 0
                        }
                        tvDeduction.text = "" + item.deductionTime / 60
                    }
                }
                // Uses the same step sizes as the minus button. The total is not rounded to a
                // step, so a total of 90 shows as 1 in hour mode and becomes 150 after one tap,
                // which shows as 2.
                ivAdd.setOnClickListener {
                    if (item.deductionType == 1) {
                        item.deductionTime += 8 * 60
                        if (item.deductionTime <= 0) {
                            item.deductionTime = 0
                        }
                        tvDeduction.text = "" + item.deductionTime / (8 * 60)
                    } else {
                        item.deductionTime += 60
                        if (item.deductionTime <= 0) {
                            item.deductionTime = 0
                        }
                        tvDeduction.text = "" + item.deductionTime / 60
                    }
                }
                //处理切换选择框
                tvDeductionType.setOnClickListener {
                    val chooseList = ArrayList<SimpleGLItemBean>()
                    chooseList.add(SimpleGLItemBean("按小时抵扣"))
                    chooseList.add(SimpleGLItemBean("按天抵扣"))
                    GLPopWindow(mContext, chooseList) {
                        if (it == 1) {//按天抵扣
                            item.deductionType = 1
                            tvDeductionType.text = "按天抵扣"
                            tvUnit.text = "天"
                            tvDeduction.text = "" + (item.deductionTime / (8 * 60))
                        } else {//默认按小时扣
                            item.deductionType = 0
                            tvDeductionType.text = "按小时抵扣"
                            tvUnit.text = "小时"
                            tvDeduction.text = "" + (item.deductionTime / 60)
                        }
                    }.showPopupWindow(tvDeductionType)
                }
                //转换为展示时间
                if (item.deductionType == 1) {
                    tvDeductionType.text = "按天抵扣"
                    tvUnit.text = "天"
                    tvDeduction.text = "" + (item.deductionTime / (8 * 60))
                } else {
                    tvDeductionType.text = "按小时抵扣"
                    tvUnit.text = "小时"
                    tvDeduction.text = "" + (item.deductionTime / 60)
                }
            }
        }
    }

    /**
     * Drills down the subject tree with one popup per level, each anchored on the same view. A
     * node with children opens a popup of those children, and a leaf becomes selectSubject with
     * its title shown. For example, picking A, whose children are A1 and A2, opens A1 and A2, and
     * picking A2 then selects it. Nothing is stored until a leaf is reached.
     */
    private fun showPopWindowSubject(
        tvSubject: TextView,
        subjectTreeList: MutableList<SubjectTree>,
        item: SheetPayDetail
    ) {
        GLPopWindow(mContext, subjectTreeList) {
            val subjectTree = subjectTreeList[it]
            if (subjectTree.children.isNullOrEmpty()) {
                item.selectSubject = subjectTree
                tvSubject.text = subjectTree.title//显示
            } else {
                showPopWindowSubject(tvSubject, subjectTree.children!!, item)
            }
        }.showPopupWindow(tvSubject)
    }

    /**
     * Same drill-down for SheetRecoverDetail. Kotlin picks between the overloads by the item's
     * static type at the call site.
     */
    private fun showPopWindowSubject(
        tvSubject: TextView,
        subjectTreeList: MutableList<SubjectTree>,
        item: SheetRecoverDetail
    ) {
        GLPopWindow(mContext, subjectTreeList) {
            val subjectTree = subjectTreeList[it]
            if (subjectTree.children.isNullOrEmpty()) {
                item.selectSubject = subjectTree
                tvSubject.text = subjectTree.title//显示
            } else {
                showPopWindowSubject(tvSubject, subjectTree.children!!, item)
            }
        }.showPopupWindow(tvSubject)
    }

    /**
     * Prepares a row's attachment container. When isClearFragment is true, the fragment now hosted
     * in the container is removed first. A new id is generated only the first time an item is
     * seen, and a PictureAttachStateListener holding the container, item and manager is added on
     * every call.
     */
    private fun initPictureSelect(
        fragmentManager: FragmentManager, item: SheetPic,
        attachmentLayout: FrameLayout, isClearFragment: Boolean = false
    ) {
        if (isClearFragment) {
            val fragment = fragmentManager.findFragmentById(attachmentLayout.id)
            if (fragment != null) {
                fragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
        // When the item already has a fragment, the photos it holds are copied into attachList
        // before the listener is registered.
        if (item.fragment != null) {
            item.attachList = item.fragment!!.photos as ArrayList<Attachment>?
        }
        // isGenerated records that an id was already assigned, so later binds of the same item
        // keep the id the view already has. The delete actions and the clearing step above find
        // the fragment by this id.
        if (!item.isGenerated) {
            attachmentLayout.id = View.generateViewId()
            item.isGenerated = true
        }
        //页面一打开就重新绑定数据
        attachmentLayout.addOnAttachStateChangeListener(
            PictureAttachStateListener(
                attachmentLayout,
                item,
                fragmentManager
            )
        )
    }

    /**
     * This does nothing if the item already has a fragment. When isSleep is true, setup runs on the
     * UI thread after a 200 ms pause, waited out on a new thread. Otherwise it runs at once. Both
     * paths clear any existing fragment first.
     */
    private fun initPictureSelectWithSleep(
        fragmentManager: FragmentManager,
        item: SheetPic,
        attachmentLayout: FrameLayout,
        isSleep: Boolean
    ) {
        if (item.fragment != null) {
            return
        }
        if (isSleep) {
            // The 200 ms wait runs on a plain background thread so the UI thread is not blocked.
            // The setup itself is posted back to the UI thread, because views may be changed only
            // there.
            Thread {
                Thread.sleep(200)
                mContext.runOnUiThread { initPictureSelect(fragmentManager, item, attachmentLayout, true) }
            }.start()
        } else {
            initPictureSelect(fragmentManager, item, attachmentLayout, true)
        }
    }
}
