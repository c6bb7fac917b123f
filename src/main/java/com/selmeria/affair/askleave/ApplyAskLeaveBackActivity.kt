/*
 * Drives the leave-back (销假) affair screen in two modes chosen by stepId: starting a new affair,
 * or opening an existing step as a saved draft or for approval. Each mode asks
 * AskLeaveBackPresenter for data, and the presenter answers through the AskLeaveBackView callbacks
 * (onGetLeaveAuth, onLeaveBackInfoUpdate, onHandleDetail, onMyLeaveTypeUpdate). Those callbacks
 * fill the header, the footer tips and the adapter's sheet rows. The presenter's leaveBackInfo and
 * handleDetail are the shared state that the button handlers read. On submit, the handlers read
 * the rows back from adapter.data, upload the attachments first, and send the JSON payload from
 * the upload callback. A successful commit closes the activity.
 */
package com.selmeria.affair.askleave

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmeria.affair.AskLeaveUtils
import com.selmeria.affair.R
import com.selmeria.affair.askleave.presenter.AskLeaveBackPresenter
import com.selmeria.affair.askleave.view.AskLeaveBackView
import com.selmeria.affair.base.AffairSheetAdapter
import com.selmeria.affair.entity.AffairSheetConstantUtils
import com.selmeria.affair.entity.AffairStartDTO
import com.selmeria.affair.entity.AffairType
import com.selmeria.affair.entity.HandleDetail
import com.selmeria.affair.entity.LeaveBackDTO
import com.selmeria.affair.entity.LeaveBackDate
import com.selmeria.affair.entity.LeaveBackVO
import com.selmeria.affair.entity.model.LeaveAuthDto
import com.selmeria.affair.entity.sheet.SheetPic
import com.selmeria.affair.entity.sheet.SheetRightText
import com.selmeria.affair.entity.sheet.SheetSingleEdit
import com.selmeria.base.BaseActivity
import com.selmeria.common.entity.Attachment
import com.selmeria.common.fragment.PhotoFragment
import com.selmeria.common.utils.OnFileCallBack
import com.selmeria.common.utils.UploadUtils
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.GsonUtil
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLDialog

/**
 * 销假
 */
class ApplyAskLeaveBackActivity : BaseActivity(), AskLeaveBackView {
    /**
     * Filled from the "stepId" intent extra by the ARouter injector. Empty means a new affair is
     * being started; non-empty selects an existing step, and this id is passed to every approve,
     * refuse, go-back and close call.
     */
    @Autowired
    @JvmField
    var stepId: String = ""
    /**
     * Replaced wholesale by each view builder and handed to adapter.setNewInstance. Later reads go
     * through adapter.data, not this list.
     */
    var sheetList: MutableList<MultiItemEntity> = ArrayList()
    private lateinit var adapter: AffairSheetAdapter
    /**
     * Holds the last dialog built by showDialog, so that a repeat call dismisses the old dialog
     * before showing a new one.
     */
    var dialog: IOSDialog? = null
    /**
     * Points at the tips TextView of the most recently inflated footer. Every call to
     * getFooterView reassigns it.
     */
    lateinit var tvTips: TextView
    /**
     * Hidden when the computed tips string is empty, so an empty footer takes no space.
     */
    private var footView: View? = null
    override fun getContentViewId(): Int {
        return R.layout.activity_apply_ask_leave_back
    }
    private lateinit var recycleView: RecyclerView
    private lateinit var btnConfirm: Button
    private lateinit var btnSave: Button
    private lateinit var btnGoBack: Button
    private lateinit var tvName: TextView
    private lateinit var tvPoster: TextView
    private lateinit var presenter: AskLeaveBackPresenter
    /**
     * The header and footer are inflated here, which sets tvName, tvPoster and tvTips before any
     * data callback writes to them.
     */
    override fun initView() {
        recycleView = findViewById<RecyclerView>(R.id.recycler_view)
        btnConfirm = findViewById<Button>(R.id.btn_submit)
        btnSave = findViewById<Button>(R.id.btn_save)
        btnGoBack = findViewById<Button>(R.id.btn_go_back)
        recycleView.layoutManager = LinearLayoutManager(this)
        adapter = AffairSheetAdapter(this, supportFragmentManager)
        adapter.setHeaderView(getHeadView(recycleView))
        adapter.setFooterView(getFooterView(recycleView))
        recycleView.adapter = adapter
    }

    override fun initData() {
        presenter = AskLeaveBackPresenter(this)
        // An empty stepId starts the new-affair path through the permission check; otherwise the
        // stored step is fetched and onHandleDetail picks the view.
        val isEmpty = TextUtils.isEmpty(stepId)
        if (isEmpty) {
            presenter.getLeaveAuth()
        } else {
            presenter.getHandleDetail(stepId)
        }
    }

    /**
     * 发起新得事务
     */
    private fun startNewAffairView() {
        // Runs only after onGetLeaveAuth passes its checks. It wires the buttons for starting or
        // saving a draft, hides the go-back button, then requests the user's leave-back info,
        // which arrives in onLeaveBackInfoUpdate.
        setTitle(getString(R.string.string_title_ask_leave_back))
        titleView.setRightTextVisibility(View.VISIBLE)
        titleView.setRightText(R.string.string_data_info)
        titleView.setOnClickRight { v ->
            if (ViewUtils.isFastClick()) return@setOnClickRight
            // Taps before leaveBackInfo has loaded do nothing, because the navigation sits inside
            // this null check.
            presenter.leaveBackInfo?.let {
                ARouter.getInstance().build("/affair/activity_apply_ask_leave_data")
                    .withString("postId", presenter.leaveBackInfo!!.postId)
                    .withString("userId", presenter.leaveBackInfo!!.userId)
                    .withString("orgId", presenter.leaveBackInfo!!.orgId)
                    .withString("deptId", presenter.leaveBackInfo!!.departmentId)
                    .withInt("type", 2)
                    .navigation()
            }
        }
        btnConfirm.text = getString(R.string.string_confirm_admit)
        btnSave.text = getString(R.string.string_confirm_save)
        btnGoBack.visibility = View.GONE
        // Submitting always goes through a confirm dialog, and startAffair runs only on the
        // right-hand button.
        btnConfirm.setOnClickListener { v ->
            if (ViewUtils.isFastClick()) return@setOnClickListener
            GLDialog.build(this).setTitle("提醒").setMsg("确定发起该事务么？")
                .setLeftButton("取消") {}.setRightButton("确定") {
                    startAffair()
                }.show()
        }
        btnSave.setOnClickListener { v ->
            if (ViewUtils.isFastClick()) return@setOnClickListener
            GLDialog.build(this).setTitle("提醒").setMsg("确定暂存该事务么？")
                .setLeftButton("取消") {}.setRightButton("确定") {
                    tempSave()
                }.show()
        }
        presenter.getUserLeaveBackInfo()
    }

    /**
     * Same flow as startAffair but ends in templateSave. The remark and dates are captured before
     * the upload starts, so the payload reflects the rows as they were at tap time.
     */
    private fun tempSave() {
        if (presenter.leaveBackInfo == null) {
            showMessage("暂无法发起销假或暂存")
            return
        }
        val remark = getRemark()
        val dateList = getDateList()
        // The upload takes the PhotoFragment from the SheetPic row. Its callback receives the
        // uploaded attachments, and only then is the DTO built and sent.
        UploadUtils.upload(this, getFragment()!!, object : OnFileCallBack {
            override fun callBack(list: ArrayList<Attachment>) {
                // The serialized LeaveBackDTO becomes the data string of AffairStartDTO, alongside
                // the department, org and post ids and names and the LEAVE_BACK type code.
                val data =
                    GsonUtil.buildGson().toJson(LeaveBackDTO(presenter.leaveBackInfo!!.leaveId, remark, dateList, list))
                val dto = AffairStartDTO(
                    data,
                    presenter.leaveBackInfo!!.departmentId,
                    presenter.leaveBackInfo!!.departmentName,
                    presenter.leaveBackInfo!!.orgId,
                    presenter.leaveBackInfo!!.orgName,
                    presenter.leaveBackInfo!!.postId,
                    presenter.leaveBackInfo!!.postName,
                    AffairType.LEAVE_BACK.type
                )
                presenter.templateSave(dto)
            }
        })
    }

    /**
     * Starts the affair for real: the same payload as tempSave, sent through commitData.
     */
    private fun startAffair() {
        if (presenter.leaveBackInfo == null) {
            showMessage("暂无法发起销假或暂存")
            return
        }
        val remark = getRemark()
        val dateList = getDateList()
        UploadUtils.upload(this, getFragment()!!, object : OnFileCallBack {
            override fun callBack(list: ArrayList<Attachment>) {
                val data =
                    GsonUtil.buildGson().toJson(LeaveBackDTO(presenter.leaveBackInfo!!.leaveId, remark, dateList, list))
                val dto = AffairStartDTO(
                    data,
                    presenter.leaveBackInfo!!.departmentId,
                    presenter.leaveBackInfo!!.departmentName,
                    presenter.leaveBackInfo!!.orgId,
                    presenter.leaveBackInfo!!.orgName,
                    presenter.leaveBackInfo!!.postId,
                    presenter.leaveBackInfo!!.postName,
                    AffairType.LEAVE_BACK.type
                )
                presenter.commitData(dto)
            }
        })
    }

    /**
     * Returns the text of the first SheetSingleEdit row, or an empty string when there is none.
     */
    private fun getRemark(): String {
        for (multiItemEntity in adapter.data) {
            if (multiItemEntity is SheetSingleEdit) {
                return multiItemEntity.text
            }
        }
        return ""
    }

    /**
     * Returns the photo fragment of the first SheetPic row, or null when the sheet has no picture
     * row.
     */
    private fun getFragment(): PhotoFragment? {
        for (multiItemEntity in adapter.data) {
            if (multiItemEntity is SheetPic) {
                return multiItemEntity.fragment
            }
        }
        return null
    }

    /**
     * Collects every SheetRightText row tagged "holidayDate", in adapter order, into
     * LeaveBackDate(leaveTypeId, rightString, leftString). Two such rows give a list of two, and
     * other rows are skipped. Each such row must carry a leaveTypeId, because it is
     * force-unwrapped.
     */
    private fun getDateList(): ArrayList<LeaveBackDate> {
        val list = ArrayList<LeaveBackDate>()
        for (multiItemEntity in adapter.data) {
            if (multiItemEntity is SheetRightText) {
                if (multiItemEntity.tag == "holidayDate") {
                    list.add(
                        LeaveBackDate(
                            multiItemEntity.leaveTypeId!!,
                            multiItemEntity.rightString,
                            multiItemEntity.leftString
                        )
                    )
                }
            }
        }
        return list
    }

    /**
     * Picks the view from stepType: 0 opens the draft view; 1, 2 and 3 open approval with plain
     * agree; 4 opens approval where agree re-collects the dates. Any other value leaves the screen
     * unconfigured.
     */
    override fun onHandleDetail() {
        if (presenter.handleDetail == null) {
            return
        }
        when (presenter.handleDetail!!.stepType) {
            0 -> {
                showTempSaveView(presenter.handleDetail!!)
            }
            1, 2, 3 -> {
                setTitle("销假审批")
                showVerifyViewChange(presenter.handleDetail!!, 1)
            }
            4 -> {
                setTitle("销假审批")
                showVerifyViewChange(presenter.handleDetail!!, 2)
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun showTempSaveView(data: HandleDetail) {
        setTitle(getString(R.string.string_title_ask_leave_back))
        titleView.setRightTextVisibility(View.VISIBLE)
        titleView.setRightText(R.string.string_data_info)
        titleView.setOnClickRight { v ->
            if (ViewUtils.isFastClick()) return@setOnClickRight
            presenter.handleDetail?.let {
                ARouter.getInstance().build("/affair/activity_apply_ask_leave_data")
                    .withString("postId", data.postId)
                    .withString("userId", data.userId)
                    .withString("orgId", data.orgId)
                    .withString("deptId", data.departmentId)
                    .withInt("type", 2)
                    .navigation()
            }
        }
        btnConfirm.text = "提交"
        btnSave.text = "删除"
        btnGoBack.visibility = View.GONE
        btnConfirm.setOnClickListener { v ->
            if (ViewUtils.isFastClick()) return@setOnClickListener
            GLDialog.build(this).setTitle("提醒").setMsg("确定发起该事务么？")
                .setLeftButton("取消") {}.setRightButton("确定") {
                    agreeAffair()
                }.show()
        }
        btnSave.setOnClickListener { v ->
            if (ViewUtils.isFastClick()) return@setOnClickListener
            closeAffair()
        }
        tvName.text = data.userName
        // Joins org, department and post into one line, for example "OrgA - DeptB -PostC".
        tvPoster.text = data.orgName + " - " + data.departmentName + " -" + data.postName
        sheetList = AffairSheetConstantUtils.getLeaveBackTempSave(data)
        // Re-inflating the footer replaces footView and tvTips, so the tips and hiding below act
        // on this new footer.
        adapter.setFooterView(getFooterView(recycleView))
        // data.data holds the stored LeaveBackVO as JSON; its property value selects the tips
        // text.
        val todoData = GsonUtil.buildGson().fromJson(data.data, LeaveBackVO::class.java)
        val tips = AskLeaveUtils.leaveBackTipString(todoData.property)
        if (!TextUtils.isEmpty(tips)) {
            tvTips.text = tips
        } else {
            footView?.visibility = View.GONE
        }
        adapter.setNewInstance(sheetList)
    }

    @SuppressLint("SetTextI18n")
    private fun showVerifyViewChange(data: HandleDetail, type: Int) {
        titleView.setRightTextVisibility(View.VISIBLE)
        titleView.setRightText(R.string.string_data_info)
        titleView.setOnClickRight { v ->
            if (ViewUtils.isFastClick()) return@setOnClickRight
            presenter.handleDetail?.let {
                ARouter.getInstance().build("/affair/activity_apply_ask_leave_data")
                    .withString("postId", data.postId)
                    .withString("userId", data.userId)
                    .withString("orgId", data.orgId)
                    .withString("deptId", data.departmentId)
                    .withInt("type", 2)
                    .navigation()
            }
        }
        btnConfirm.text = getString(R.string.agree)
        btnSave.text = "拒绝"
        btnGoBack.text = "退回"
        btnSave.setOnClickListener { v ->
            if (ViewUtils.isFastClick()) return@setOnClickListener
            GLDialog.build(this).setTitle("提醒").setMsg("拒绝后销假时长将转为缺勤。")
                .setLeftButton("取消") {}.setRightButton("确定") {
                    verifyAffair(3)
                }.show()
        }
        // Agree has no confirm dialog; type 1 or 2 maps straight to the same verifyAffair code.
        btnConfirm.setOnClickListener { v ->
            if (ViewUtils.isFastClick()) return@setOnClickListener
            when (type) {
                1 -> {
                    verifyAffair(1)
                }
                2 -> {
                    verifyAffair(2)
                }
            }

        }
        btnGoBack.setOnClickListener { v ->
            if (ViewUtils.isFastClick()) return@setOnClickListener
            GLDialog.build(this).setTitle("提醒").setMsg("确定要退回该事务么？")
                .setLeftButton("取消") {}.setRightButton("确定") {
                    verifyAffair(0)
                }.show()
        }
        tvName.text = data.userName
        tvPoster.text = data.orgName + " - " + data.departmentName + " -" + data.postName
        sheetList = AffairSheetConstantUtils.getLeaveBackVerify(data)
        adapter.setNewInstance(sheetList)
        // Only type 2 loads the user's leave types. onMyLeaveTypeUpdate then attaches them to the
        // holidayDate rows.
        if (type == 2) {
            presenter.getMyLeaveTypeList(data.postId, data.orgId, data.userId)
        }
        // Approval always shows the approval tips, and the footer stays visible in this view.
        tvTips.text = AskLeaveUtils.approveTips()
    }

    /**
     * Codes: 0 goes back, 1 agrees with the stored data, 2 agrees with dates re-read from the
     * sheet, 3 refuses. The suggestion comes from the first SheetSingleEdit row, and only going
     * back requires it to be non-empty.
     */
    private fun verifyAffair(type: Int) {
        if (presenter.handleDetail == null) {
            return
        }
        val suggestion = getSuggestion()
        when (type) {
            0 -> {
                if (suggestion.isEmpty()) {
                    showMessage("请填写退回意见")
                    return
                }
                presenter.goBackAffair(presenter.handleDetail!!.data, stepId, suggestion)
            }
            1 -> {
                presenter.agreeData(presenter.handleDetail!!.data, stepId, suggestion)
            }
            2 -> {
                // The stored JSON is parsed, its dateList is replaced by the current holidayDate
                // rows, and it is re-serialized. An approver's edit to one row therefore reaches
                // the agreed data.
                val data = GsonUtil.buildGson().fromJson(presenter.handleDetail!!.data, LeaveBackVO::class.java)
                data.dateList = getDateList()
                presenter.agreeData(GsonUtil.buildGson().toJson(data), stepId, suggestion)
            }
            3 -> {
                presenter.refuseAffair(presenter.handleDetail!!.data, stepId, suggestion)
            }
        }

    }

    private fun getSuggestion(): String {
        for (multiItemEntity in adapter.data) {
            if (multiItemEntity is SheetSingleEdit) {
                return multiItemEntity.text
            }
        }
        return ""
    }

    /**
     * Closing is confirmed first, then the whole step is closed by stepId.
     */
    private fun closeAffair() {
        GLDialog.build(this).setTitle("提醒").setMsg("确定要关闭该事务么？").setLeftButton("取消") {}
            .setRightButton("确定") {
                presenter.closeAffair(stepId)
            }.show()
    }

    /**
     * Submits a reopened draft. The leaveId comes from the stored LeaveBackVO, the remark, dates
     * and freshly uploaded attachments come from the sheet, and the suggestion is sent empty.
     */
    private fun agreeAffair() {
        if (presenter.handleDetail == null) {
            showMessage("暂无法发起销假或暂存")
            return
        }
        val remark = getRemark()
        val dateList = getDateList()
        UploadUtils.upload(this, getFragment()!!, object : OnFileCallBack {
            override fun callBack(list: ArrayList<Attachment>) {
                val data = GsonUtil.buildGson().fromJson(presenter.handleDetail!!.data, LeaveBackVO::class.java)
                val leaveBackJson = GsonUtil.buildGson().toJson(LeaveBackDTO(data.leaveId, remark, dateList, list))
                presenter.agreeData(leaveBackJson, stepId, "")
            }
        })
    }

    override fun getContext(): Context {
        return this
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    /**
     * Any successful presenter action ends the screen.
     */
    override fun commitSuccess() {
        finish()
    }

    /**
     * Assigns the presenter's leaveRequestList to the data of every holidayDate row, all sharing
     * the same list.
     */
    override fun onMyLeaveTypeUpdate() {
        for (multiItemEntity in adapter.data) {
            if (multiItemEntity is SheetRightText) {
                if (multiItemEntity.tag == "holidayDate") {
                    multiItemEntity.data = presenter.leaveRequestList
                }
            }
        }
    }

    /**
     * Builds the new-affair sheet from leaveBackInfo; a null value leaves the screen as it is. The
     * footer is hidden when the property value yields no tips.
     */
    override fun onLeaveBackInfoUpdate() {
        if (presenter.leaveBackInfo != null) {
            tvName.text = presenter.leaveBackInfo!!.userName
            tvPoster.text =
                presenter.leaveBackInfo!!.orgName + " - " +
                        presenter.leaveBackInfo!!.departmentName + " -" + presenter.leaveBackInfo!!.postName
            sheetList = AffairSheetConstantUtils.getStartLeaveBackList(presenter.leaveBackInfo!!)
            val tips = AskLeaveUtils.leaveBackTipString(presenter.leaveBackInfo!!.property)
            if (TextUtils.isEmpty(tips)) {
                footView?.visibility = View.GONE
            } else {
                tvTips.text = tips
            }
            adapter.setNewInstance(sheetList)
        }
    }

    /**
     * The OK button both dismisses the dialog and finishes the activity.
     */
    override fun showDialog(message: String) {
        if (dialog != null) {
            dialog!!.dismiss()
        }
        dialog = IOSDialog.Builder(this)
            .setTitle("提醒")
            .setMessage(message)
            .setPositiveButton(
                "确定",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface?, p1: Int) {
                        dialogInterface?.dismiss()
                        finish()
                    }
                },
            )
            .create()
        dialog?.show()
    }

    /**
     * Keeps the last entry whose formId is "affair009", because later matches overwrite earlier
     * ones. Starting is allowed only when that entry exists, has ifCanStart true and has
     * specialType equal to 2. An entry with ifCanStart true but specialType 1 still ends in the
     * error dialog.
     */
    override fun onGetLeaveAuth(authList: List<LeaveAuthDto>) {
        var leaveAuthDto: LeaveAuthDto? = null
        if (authList.isNotEmpty()) {
            for (item in authList) {
                if (item.formId == "affair009") {
                    leaveAuthDto = item
                }
            }
        }
        if (leaveAuthDto == null) {
            showErrorDialog("没有请销假权限");
            return
        }
        if (!leaveAuthDto.ifCanStart) {
            showErrorDialog("没有发起销假权限");
            return
        }
        if (leaveAuthDto.specialType != 2) {
            showErrorDialog("没有发起销假权限");
            return
        }
        startNewAffairView()
    }

    /**
     * Touches outside do not close this dialog, so the only way out is the button, which finishes
     * the activity.
     */
    override fun showErrorDialog(errorMsg: String) {
        IOSDialog.Builder(this)
            .setTitle(errorMsg)
            .setNegativeButton(
                "我知道了"
            ) { _, _ -> finish() }
            .create().also { it.setCanceledOnTouchOutside(false) }.show()
    }

    /**
     * Inflates a new footer on each call and replaces footView and tvTips. It starts with the tips
     * for property value 0 until real data replaces them.
     */
    private fun getFooterView(recycleView: RecyclerView): View {
        footView = LayoutInflater.from(this).inflate(R.layout.affair_foot_leave_tips, null)
        tvTips = footView!!.findViewById<TextView>(R.id.tv_tips)
        tvTips.text = AskLeaveUtils.leaveBackTipString(0)
        return footView!!
    }

    /**
     * The header is inflated against the RecyclerView's parent for layout params but not attached,
     * since the adapter adds it.
     */
    private fun getHeadView(recycleView: RecyclerView): View {
        val head = layoutInflater.inflate(
            R.layout.affair_item_head, recycleView
                .parent as ViewGroup, false
        )
        tvName = head.findViewById<TextView>(R.id.tv_name)
        tvPoster = head.findViewById<TextView>(R.id.tv_poster)
        return head
    }
}
