/*
 * Drives the account-deposit form for a department, either as a new application or as an existing
 * step loaded by the "stepId" intent extra. With no step it builds the start sheet and loads the
 * department posts. With a step it asks the presenter for the handle detail and, in
 * onHandleDetail, picks the draft, refuse or verify layout from the step type. EventBus messages
 * change the member rows and the total amount while the form is open. Before each submit, the
 * member rows in the adapter are read back into selectMembers, and closePendingOnCommit carries
 * the refuse-path choice from commitData to commitSuccess.
 */
package com.selmeria.affair.deposit

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.affair.AffairDialogUtil
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.base.BaseFromActivity
import com.selmeria.affair.base.EventItemClick
import com.selmeria.affair.deposit.event.EventMemberAmount
import com.selmeria.affair.deposit.event.EventSelectMember
import com.selmeria.affair.deposit.presenter.AccountDepositPresenter
import com.selmeria.affair.deposit.view.AccountDepositView
import com.selmeria.affair.entity.AffairSheetConstantUtils
import com.selmeria.affair.entity.AffairStartDTO
import com.selmeria.affair.entity.AffairType
import com.selmeria.affair.entity.DepositAffairDTO
import com.selmeria.affair.entity.DepositAgreeDTO
import com.selmeria.affair.entity.DepositItem
import com.selmeria.affair.entity.HandleDetail
import com.selmeria.affair.entity.JournalPost
import com.selmeria.affair.entity.MemberData
import com.selmeria.affair.entity.sheet.SheetMember
import com.selmeria.affair.entity.sheet.SheetRightText
import com.selmeria.common.widget.IosAlertDialog
import com.selmeria.http.GsonUtil
import com.selmeria.utils.ViewUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DepartmentApplyActivity: BaseFromActivity(), AccountDepositView {
    /**
     * Set in initData; the presenter's results come back through the AccountDepositView callbacks
     * below.
     */
    private lateinit var mPresenter: AccountDepositPresenter
    /**
     * Holds the chosen members; the selectMember getter refills it from the adapter rows, and
     * selectEventBus replaces it with the list returned by the picker.
     */
    var selectMembers: ArrayList<MemberData>? = ArrayList()
    /**
     * Written on every commitData call and cleared in commitSuccess, so a temp save or a plain
     * start never closes the pending step.
     */
    private var closePendingOnCommit = false

    override fun initView() {
        super.initView()
        // Paired with unregister in onDestroy; the @Subscribe handlers below receive events only
        // while registered.
        EventBus.getDefault().register(this)
        setTitle(getString(R.string.account_deposit))
        // Hidden by default; only the refuse and verify layouts show this third button.
        mBtnGoBack.visibility = View.GONE
    }

    override fun initData() {
        mPresenter = AccountDepositPresenter(this)
        mStepId = intent.getStringExtra("stepId")
        // An absent or empty stepId means a new application. Otherwise the detail is fetched and
        // the layout is chosen later in onHandleDetail.
        if(TextUtils.isEmpty(mStepId)) {
            showStartAffair()
        } else {
            mPresenter.getHandleDetail(mStepId)
        }
        titleView.setRightTextVisibility(View.VISIBLE)
        titleView.setRightText(R.string.string_title_data)
        // The title's right button opens the department data page for the selected post, and only
        // toasts when no post is chosen.
        titleView.setOnClickRight {
            if(ViewUtils.isFastClick()) return@setOnClickRight
            // The local copy makes the getter scan the adapter once and lets the null check
            // smart-cast for the route arguments.
            val selectJournalPost = selectJournalPost
            if (selectJournalPost != null) ARouter
                .getInstance().build("/affair/activity_data_department")
                .withString("departmentId", selectJournalPost.departmentId)
                .withString("orgId", selectJournalPost.orgId)
                .withString("post", selectJournalPost.showName)
                .navigation()
            else showToast("请选择岗位")
        }
    }

    private fun showStartAffair() {
        mList = AffairSheetConstantUtils.getDepartmentList()
        mAdapter.setNewInstance(mList)
        mBtnConfirm.setText(R.string.submit)
        // The post list arrives in onJournalMyPostListUpdate; an empty list ends the screen
        // through showPersonalDialog.
        mPresenter.getDepartmentPostList()
        mBtnConfirm.setOnClickListener {
            if(ViewUtils.isFastClick()) return@setOnClickListener
            AffairDialogUtil.startAffair(this){ startAffair(false) }
        }
        mBtnTempSave.setOnClickListener {
            if(ViewUtils.isFastClick()) return@setOnClickListener
            AffairDialogUtil.tempSaveAffair(this){ tempSave() }
        }
    }

    /**
     * Used for step type 0 (draft). Resubmitting goes through commitAgain, which updates the
     * stored step, and the second button becomes cancel, which closes the affair.
     */
    private fun showTempSaveView(handleDetail: HandleDetail) {
        mList = AffairSheetConstantUtils.getDepartmentTempList(handleDetail)
        mAdapter.setNewInstance(mList)
        mBtnConfirm.setText(R.string.submit_again)
        mBtnTempSave.setText(R.string.cancel)
        mBtnConfirm.setOnClickListener {
            if(ViewUtils.isFastClick()) return@setOnClickListener
            AffairDialogUtil.startAffair(this){ commitAgain(handleDetail) }
        }
        mBtnTempSave.setOnClickListener {
            if(ViewUtils.isFastClick()) return@setOnClickListener
            AffairDialogUtil.closeAffair(this){ mPresenter.closeAffair(mStepId) }
        }
    }

    /**
     * Used when the first step detail has status 2. It reloads the posts and submits a new affair
     * with isRefuse true, so the pending step is closed after success.
     */
    private fun showRefuseView(handleDetail: HandleDetail) {
        mPresenter.getDepartmentPostList()
        mBtnGoBack.visibility = View.VISIBLE
        mList = AffairSheetConstantUtils.getDepartmentTempList(handleDetail)
        mAdapter.setNewInstance(mList)
        mBtnConfirm.setText(R.string.submit_v1)
        mBtnTempSave.setText(R.string.temp_save)
        mBtnGoBack.setText(R.string.cancel)
        mBtnConfirm.setOnClickListener {
            if(ViewUtils.isFastClick()) return@setOnClickListener
            AffairDialogUtil.startAffair(this){ startAffair(true) }
        }
        mBtnTempSave.setOnClickListener {
            if(ViewUtils.isFastClick()) return@setOnClickListener
            AffairDialogUtil.tempSaveAffair(this){ tempSave() }
        }
        mBtnGoBack.setOnClickListener {
            if(ViewUtils.isFastClick()) return@setOnClickListener
            AffairDialogUtil.closeAffair(this){ mPresenter.closeAffair(mStepId) }
        }
    }

    /**
     * Approval layout. Agree sends the step data unchanged with any remark. Back and refuse both
     * stop with a toast unless a remark is entered.
     */
    private fun showVerifyView(handleDetail: HandleDetail) {
        mBtnGoBack.visibility = View.VISIBLE
        mList = AffairSheetConstantUtils.getDepartmentVerifyList(handleDetail)
        mAdapter.setNewInstance(mList)
        mBtnConfirm.setText(R.string.agree)
        mBtnTempSave.setText(R.string.back)
        mBtnGoBack.setText(R.string.refuse)
        mBtnConfirm.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            AffairDialogUtil.agreeAffair(this) {
                val data = handleDetail.data
                val remark = remark
                mPresenter.agreeData(data, mStepId, remark)
            }
        }
        mBtnTempSave.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            AffairDialogUtil.backAffair(this) {
                val remark = remark
                if (TextUtils.isEmpty(remark)) {
                    showToast("请填写审批意见")
                    return@backAffair
                }
                val data = handleDetail.data
                mPresenter.goBackAffair(data, mStepId, remark)
            }
        }
        mBtnGoBack.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            AffairDialogUtil.refuseAffair(this) {
                val remark = remark
                if (TextUtils.isEmpty(remark)) {
                    showToast("请填写审批意见")
                    return@refuseAffair
                }
                val data = handleDetail.data
                mPresenter.refuseAffair(data, mStepId, remark)
            }
        }
    }

    private fun startAffair(isRefuse: Boolean) {
        commitData(true, isRefuse)
    }

    private fun tempSave() {
        commitData(false, false)
    }

    /**
     * Checks run in order: post, then members, then amount. The first failure shows a message and
     * returns before any presenter call. For example, an applyAmount of "0" or "" is rejected.
     */
    private fun commitData(isStartAffair: Boolean, isRefuse: Boolean) {
        val selectJournalPost = selectJournalPost
        if(selectJournalPost == null) {
            showMessage("请选择岗位")
            return
        }
        // A bare read of the property runs its getter, which rebuilds selectMembers from the
        // current SheetMember rows.
        selectMember
        // True when the list is null as well as when it is empty.
        if (selectMembers?.isEmpty() != false) {
            showMessage("请选择部门成员")
            return
        }
        val remark = remark
        val applyAmount = getRightTextString("applyAmount")
        if (TextUtils.isEmpty(applyAmount) || applyAmount.toDouble() <= 0) {
            showMessage("申请金额为必填")
            return
        }
        val itemList: MutableList<DepositItem> = ArrayList()
        // Each member becomes its own DepositItem with its own amount. The total comes from the
        // applyAmount field, which addAmount keeps equal to their sum.
        selectMembers?.forEach {memberData ->
            val itemAmount = memberData.applyAmount
            val userId = memberData.userId
            val userName = memberData.userName
            val item = DepositItem(itemAmount,userId,userName)
            itemList.add(item)
        }
        val depositAffairDTO = DepositAffairDTO("2",applyAmount,remark,itemList)
        val data = GsonUtil.buildGson().toJson(depositAffairDTO)
        val departmentId = selectJournalPost.departmentId
        val departmentName = selectJournalPost.departmentName
        val orgId = selectJournalPost.orgId
        val orgName = selectJournalPost.orgName
        val postId = selectJournalPost.postId
        val postName = selectJournalPost.postName
        val type = AffairType.ACCOUNT_DEPOSIT.type
        val affairStartDto = AffairStartDTO(data, departmentId, departmentName, orgId, orgName, postId, postName, type)
        // On the refuse path a new affair is submitted and the pending one for mStepId is
        // closed once the submit succeeds; temp save never closes anything.
        closePendingOnCommit = isStartAffair && isRefuse
        if (isStartAffair) {
            mPresenter.commitData(affairStartDto)
        } else mPresenter.templateSave(affairStartDto)
    }

    /**
     * Same checks as commitData. It then parses the stored step JSON, replaces its member list,
     * amount and remark, and sends it back through agreeData for mStepId with an empty remark.
     */
    private fun commitAgain(handleDetail: HandleDetail) {
        val selectJournalPost = selectJournalPost
        if(selectJournalPost == null) {
            showMessage("请选择岗位")
            return
        }
        selectMember
        if (selectMembers?.isEmpty() != false) {
            showMessage("请选择部门成员")
            return
        }
        val remark = remark
        val applyAmount = getRightTextString("applyAmount")
        if (TextUtils.isEmpty(applyAmount) || applyAmount.toDouble() <= 0) {
            showMessage("申请金额为必填")
            return
        }
        val agreeDTO = GsonUtil.buildGson().fromJson(handleDetail.data, DepositAgreeDTO::class.java)
        val itemList: MutableList<DepositItem> = ArrayList()
        selectMembers?.forEach {memberData ->
            val itemAmount = memberData.applyAmount
            val userId = memberData.userId
            val userName = memberData.userName
            val item = DepositItem(itemAmount,userId,userName)
            itemList.add(item)
        }
        agreeDTO.detailList = itemList
        if (agreeDTO?.detailList != null && !agreeDTO?.detailList!!.isEmpty()) {
            agreeDTO.amount = applyAmount
            agreeDTO.remark = remark
            val submitData = GsonUtil.buildGson().toJson(agreeDTO)
            mPresenter.agreeData(submitData, mStepId, "")
        }
    }

    /**
     * Called after getDepartmentPostList. The list is attached to the row tagged "journalPost" so
     * that row can offer the posts.
     */
    override fun onJournalMyPostListUpdate() {
        val journalPost = mPresenter.mDepartmentPost
        if(journalPost.isNullOrEmpty()) {
            showPersonalDialog()
        } else {
            val size = mAdapter.data.size
            for (i in 0 until size) {
                val sheetRightText = mAdapter.data[i] as? SheetRightText
                if (sheetRightText != null && sheetRightText.tag == "journalPost") {
                    sheetRightText.journalPost = mPresenter.mDepartmentPost
                }
            }
        }
    }

    /**
     * Step type 0 shows the draft layout. Types 1 to 4 show refuse or verify, and any other value
     * leaves the sheet unchanged. For example, stepType "3" whose first detail has status 2 gives
     * the refuse layout.
     */
    override fun onHandleDetail() {
        if (mPresenter.handleDetail == null) return
        val handleDetail = mPresenter.handleDetail
        when (handleDetail!!.stepType.toInt()) {
            0 -> showTempSaveView(mPresenter.handleDetail!!)
            1, 2, 3, 4 -> {
                // With no step details the refuse check fails, so the verify layout is shown.
                val stepDetail = if (mPresenter.handleDetail!!.stepDetailList.isEmpty()) null else mPresenter.handleDetail!!.stepDetailList[0]
                if (stepDetail != null && stepDetail.status == 2) showRefuseView(mPresenter.handleDetail!!)
                else {
                    setTitle(getString(R.string.account_deposit_check))
                    showVerifyView(mPresenter.handleDetail!!)
                }
            }
        }
    }

    /**
     * Modal notice: touches outside the dialog and key presses do nothing, and its button both
     * dismisses the dialog and finishes the activity.
     */
    private fun showPersonalDialog() {
        val iosAlertDialog = IosAlertDialog(this, "暂不支持个人账户缴存", false) { dialog ->
            dialog?.dismiss()
            finish()
        }
        // Swallow key events so the dialog cannot be dismissed with the back key
        iosAlertDialog.setOnKeyListener { dialog, keyCode, event -> true }
        iosAlertDialog.setCanceledOnTouchOutside(false)
        iosAlertDialog.show()
    }

    /**
     * Returns the selection of the first SheetRightText tagged "journalPost". It is null when no
     * such row exists or that row holds no selection.
     */
    private val selectJournalPost: JournalPost?
        get() {
            for (sheet in mAdapter.data) {
                if (sheet is SheetRightText) {
                    val item = sheet
                    if (item.tag == "journalPost") {
                        return item.selectJournalPost
                    }
                }
            }
            return null
        }

    /**
     * Read only for its side effect: each read clears selectMembers and refills it in adapter row
     * order. Reading it first keeps rows that were removed in the sheet out of the result.
     */
    private val selectMember: Unit
        get() {
            selectMembers?.clear()
            for (sheet in mAdapter.data) {
                if (sheet is SheetMember) {
                    selectMembers?.add(sheet.memberData)
                }
            }
        }

    /**
     * Action type 7 opens the multi-select page for the post's department with the current
     * selection. The chosen list returns as an EventSelectMember.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun itemClickEventBus(message: EventItemClick?) {
        if (message?.sheetRightText != null) {
            when (message.sheetRightText.actionType) {
                // Select department members
                7 -> {
                    var selectJournalPost = selectJournalPost
                    if(selectJournalPost == null) {
                        showToast("请选择岗位")
                        return
                    }
                    selectMember
                    ARouter.getInstance().build("/affair/activity_apply_multi_select")
                        .withString("departmentId", selectJournalPost.departmentId)
                        .withSerializable("selectList", selectMembers).navigation()
                }
            }
        }
    }

    /**
     * Sums the member amounts with MoneyUtils starting from "0.00". For example, members with
     * 100.00 and 50.50 give "150.50". The member count is refreshed only when the event marks a
     * removal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addAmount(message: EventMemberAmount?) {
        selectMember
        var amountTotal = "0.00"
        selectMembers?.forEach { member ->
            amountTotal = MoneyUtils.add(amountTotal, member.applyAmount)
        }
        setRightTextString("applyAmount", amountTotal)
        if(message!!.isRemoveItem) {
            setMemberNum(selectMembers?.size)
        }
    }

    /**
     * Takes the picker's list as the new selection and rebuilds the member rows from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectEventBus(message: EventSelectMember?) {
        if (message == null) return
        selectMembers = message.list
        setSelectView(message.list)
    }

    /**
     * Order matters: the count label is set, the old member rows are removed, and then the new
     * ones are inserted, so rows never appear twice.
     */
    private fun setSelectView(selectList: ArrayList<MemberData>?) {
        setMemberNum(selectList?.size)
        removeSheetMember()
        insertSheetMember(selectList)
    }

    private fun setMemberNum(size: Int?) {
        val number = String.format("%d人", size)
        setRightTextString("applyNumber", number)
    }

    /**
     * The position is recomputed each time because the "applyNumber" row moves down with every
     * insert. For example, rows [A, B, applyNumber] with m1 and m2 become [A, m1, m2, B,
     * applyNumber], which keeps the selection order.
     */
    private fun insertSheetMember(selectList: ArrayList<MemberData>?) {
        if (selectList.isNullOrEmpty()) return
        for (memberData in selectList) {
            val position = getPositionByTag("applyNumber") - 1
            mAdapter.addData(position, SheetMember(memberData))
        }
    }

    override fun getContext(): Context {
        return this
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    /**
     * The flag is cleared before the close request, so only the submit that set it triggers
     * closePendingAffair. The screen finishes in every case.
     */
    override fun commitSuccess() {
        if (closePendingOnCommit) {
            closePendingOnCommit = false
            mPresenter.closePendingAffair(mStepId)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * The sheet has no header view, and the footer is shown.
     */
    override fun getHeadView(): View? {
        return null
    }

    override fun isShowFooterView(): Boolean {
        return true
    }
}
