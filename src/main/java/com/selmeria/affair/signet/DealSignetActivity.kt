/*
 * Shows a review screen for one pending affair form and sends the reviewer's decision back through
 * DealSignetPresenter. initView sets up the RecyclerView and AffairSheetAdapter, and initData asks
 * the presenter for the form detail. The presenter then calls showView, which picks a DealFormType
 * from the form's operate components and requests the matching approval data. Each show callback
 * turns the presenter's data into sheet items through AffairSheetConstantUtils and wires the
 * footer buttons. A button press goes to setBtnClick, which reads the edited items back into
 * presenter data, checks them and submits a list of Value entries with a numeric code.
 */
package com.selmeria.affair.signet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmeria.affair.R
import com.selmeria.affair.base.AffairSheetAdapter
import com.selmeria.affair.entity.AffairSheetConstantUtils
import com.selmeria.affair.entity.ChairmanApproveData
import com.selmeria.affair.entity.DealFormType
import com.selmeria.affair.entity.LeaderApproveData
import com.selmeria.affair.entity.ManagerApproveData
import com.selmeria.affair.entity.ManagerPoster
import com.selmeria.affair.entity.sheet.SheetRightText
import com.selmeria.affair.entity.sheet.SheetSingleEdit
import com.selmeria.affair.entity.sheet.SheetSwitchButton
import com.selmeria.base.BaseActivity
import com.selmeria.entry.entity.FormDetail
import com.selmeria.entry.entity.Value
import com.selmeria.http.GsonUtil
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Desc: 处理用印事务信息的详情
 */
class DealSignetActivity : BaseActivity(), DealSignetView {
    /**
     * Filled from the "stepId" intent extra by DealSignetActivity$$ARouter$$Autowired; initData
     * passes it to getDetail, and the !! there throws if it is still null.
     */
    @JvmField
    var bizParams: String? = null

    /**
     * getRemark reads this list, not adapter.data, so each path assigns it before handing it to
     * adapter.setList.
     */
    var sheetList: List<MultiItemEntity> = ArrayList()
    /**
     * Written by getDealType and read again by showLeaveUserInfo and setBtnClick to choose their
     * branch; it stays NONE when no operate component code matches.
     */
    var dealType: DealFormType = DealFormType.NONE
    private lateinit var recycleView: RecyclerView
    private lateinit var adapter: AffairSheetAdapter
    /**
     * These three buttons are assigned only in getFooterView, so setBtnClickListener must not run
     * before a footer has been built.
     */
    private lateinit var btnGoBack: Button
    private lateinit var btnSave: Button
    private lateinit var btnConfirm: Button

    /**
     * Holds every fetched value (formDetail, affixSealData, the approve data, leaveUserData,
     * postListForLeave), which the callbacks below read and setBtnClick overwrites.
     */
    private lateinit var presenter: DealSignetPresenter

    override fun getContentViewId(): Int {
        return R.layout.activity_deal_signet
    }

    override fun initView() {
        setTitle("表单审核")
        recycleView = findViewById(R.id.recycler_view)
        recycleView.layoutManager = LinearLayoutManager(this)
        adapter = AffairSheetAdapter(this, supportFragmentManager)
        recycleView.adapter = adapter
    }

    override fun initData() {
        presenter = DealSignetPresenter(this)
        // Starts the request chain; the presenter answers through showView.
        presenter.getDetail(bizParams!!)
    }

    /**
     * Inflates the footer against the recycler's parent without attaching it, and reassigns the
     * three button fields on each call. The btn_save view is labelled as reject and btn_submit as
     * confirm.
     */
    private fun getFooterView(recycleView: RecyclerView): View {
        val inflater = layoutInflater
        val items = inflater.inflate(R.layout.affair_item_foot, recycleView.parent as ViewGroup, false)
        btnConfirm = items.findViewById(R.id.btn_submit);
        btnConfirm.text = getString(R.string.string_confirm_admit)

        btnSave = items.findViewById(R.id.btn_save);
        btnSave.text = getString(R.string.string_reject)

        btnGoBack = items.findViewById(R.id.btn_go_back)
        btnGoBack.text = getString(R.string.string_go_back)
        return items
    }

    override fun showView() {
        // A null formDetail means no pending event was returned, so the screen only shows the
        // unsupported message.
        if (presenter.formDetail != null) {

            val formDetail = presenter.formDetail!!

            val type = getDealType(formDetail)

            // Each branch sets the footer and title, then starts the request whose callback builds
            // the sheet.
            when (type) {
                DealFormType.DEAL_SIGNET, DealFormType.DEAL_SIGNET_APPROVE -> {
                    //处理用印事务
                    showDealSignetView(formDetail)
                }
                DealFormType.DEAL_LEAVE_MANAGER -> {
                    //离职交接
                    showDealLeaveManagerView(formDetail)
                }
                DealFormType.DEAL_LEAVE_CHAIRMAN -> {
                    //审议
                    showDealLeaveChairmanView(formDetail)
                }
                DealFormType.DEAL_LEAVE_LEADER -> {
                    //人事审批
                    showDealLeaveLeaderView(formDetail)
                }
                DealFormType.DEAL_LEAVE_ADMIN -> {
                    showDealAdminView(formDetail)
                }
                DealFormType.NONE -> {
                    showDealNoneView()
                }
                else -> {
                }
            }
        } else {
            //接口请求没有进行中的事件，显示该事件在手机端不可处理
            showDealNoneView()
        }
    }

    /**
     * The manager path takes two steps: the post list for the org is fetched first, and
     * getPostList then requests the manager approve data, because the manager sheet needs
     * postListForLeave.
     */
    private fun showDealLeaveManagerView(formDetail: FormDetail) {
        setTitleViewAndRight(formDetail)
        adapter.setFooterView(getFooterView(recycleView))
        //需要获取职务列表
        presenter.getPosterList(formDetail.orgId)
    }

    /**
     * Callback after the post list arrives; it continues the manager path begun in
     * showDealLeaveManagerView.
     */
    override fun getPostList() {
        val formDetail = presenter.formDetail!!
        //请求经理人员数据
        presenter.getManagerApprove(formDetail.formId, formDetail.approveId)

    }

    private fun showDealLeaveChairmanView(formDetail: FormDetail) {
        setTitleViewAndRight(formDetail)
        adapter.setFooterView(getFooterView(recycleView))
        presenter.getChairmanApprove(formDetail.formId, formDetail.approveId)
    }

    private fun showDealLeaveLeaderView(formDetail: FormDetail) {
        setTitleViewAndRight(formDetail)
        adapter.setFooterView(getFooterView(recycleView))
        presenter.getLeaderApprove(formDetail.formId, formDetail.approveId)
    }

    private fun showDealAdminView(formDetail: FormDetail) {
        setTitleViewAndRight(formDetail)
        adapter.setFooterView(getFooterView(recycleView))
        // With query components present, building the sheet is deferred to the leave-user request
        // and showLeaveUserInfo. Otherwise the admin sheet is built at once with null user data.
        if (presenter.formDetail!!.queryComponents.isNotEmpty()) {
            presenter.getLeaveUserInfo(
                presenter.formDetail!!.formId,
                presenter.formDetail!!.approveId
            )
        } else {
            sheetList = AffairSheetConstantUtils.getDealLeaveAdminSheet(presenter.formDetail!!, null)
            adapter.setList(sheetList)
            setBtnClickListener()
        }
    }

    /**
     * 显示处理用印事务表单详情
     * @param formDetail
     */
    private fun showDealSignetView(formDetail: FormDetail) {
        // The footer is added before getAffixSeal is called, so the button fields exist when
        // showSealDataView wires their listeners.
        adapter.setFooterView(getFooterView(recycleView))
        presenter.getAffixSeal(formDetail)

        setTitleViewAndRight(formDetail)
    }

    /**
     * Scans all operate components, and a later match overwrites an earlier one. For example,
     * codes [OPERATE_APPROVE_REMARK, OPERATE_LEAVE_LEADER_APPROVE] end as DEAL_LEAVE_LEADER. Codes
     * that are not listed leave the previous value unchanged.
     */
    private fun getDealType(formDetail: FormDetail): DealFormType {
        for (queryComponent in formDetail.operateComponents) {
            when (queryComponent.componentCode) {
                "OPERATE_APPROVE_REMARK" -> {
                    dealType = DealFormType.DEAL_SIGNET_APPROVE
                }
                "OPERATE_AFFIX_SEAL_APPROVAL_REMARK" -> {
                    dealType = DealFormType.DEAL_SIGNET
                }
                "OPERATE_LEAVE_MANAGE_APPROVE" -> {
                    dealType = DealFormType.DEAL_LEAVE_MANAGER
                }
                "OPERATE_LEAVE_ADMINISTRATION_REMARK" -> {
                    dealType = DealFormType.DEAL_LEAVE_ADMIN
                }
                "OPERATE_LEAVE_LEADER_APPROVE" -> {
                    dealType = DealFormType.DEAL_LEAVE_LEADER
                }
                "OPERATE_LEAVE_CHAIRMAN_APPROVE" -> {
                    dealType = DealFormType.DEAL_LEAVE_CHAIRMAN
                }
            }
        }
        return dealType
    }

    /**
     * Callback for the seal request; builds the signet sheet from affixSealData and the form
     * detail.
     */
    override fun showSealDataView() {
        val mData = presenter.affixSealData!!

        sheetList = AffairSheetConstantUtils.getDealSignetSheet(mData, presenter.formDetail!!)
        adapter.setList(sheetList)

        setBtnClickListener()
    }

    override fun showChairmanApproveView() {
        // The same split is used by the manager and leader callbacks below. With query components,
        // the leave-user data is fetched first. Without them, the sheet is built now with null
        // user data.
        if (presenter.formDetail!!.queryComponents.isNotEmpty()) {
            presenter.getLeaveUserInfo(
                presenter.formDetail!!.formId,
                presenter.formDetail!!.approveId
            )
        } else {
            val mData = presenter.chairmanApproveData!!
            sheetList =
                AffairSheetConstantUtils.getDealLeaveChairmanSheet(presenter.formDetail!!, mData, null)
            adapter.setList(sheetList)

            setBtnClickListener()
        }
    }

    override fun showManagerApproveView() {
        if (presenter.formDetail!!.queryComponents.isNotEmpty()) {
            presenter.getLeaveUserInfo(
                presenter.formDetail!!.formId,
                presenter.formDetail!!.approveId
            )
        } else {
            val mData = presenter.managerApproveData!!
            // postListForLeave was loaded before this request in showDealLeaveManagerView.
            sheetList =
                AffairSheetConstantUtils.getDealLeaveManagerSheet(presenter.formDetail!!, mData, null, presenter.postListForLeave)
            adapter.setList(sheetList)

            setBtnClickListener()
        }
    }

    override fun showLeaderApproveView() {
        if (presenter.formDetail!!.queryComponents.isNotEmpty()) {
            presenter.getLeaveUserInfo(
                presenter.formDetail!!.formId,
                presenter.formDetail!!.approveId
            )
        } else {
            val mData = presenter.leaderApproveData!!
            sheetList =
                AffairSheetConstantUtils.getDealLeaveLeaderSheet(presenter.formDetail!!, mData, null)
            adapter.setList(sheetList)

            setBtnClickListener()
        }
    }

    /**
     * Builds the sheet for the current dealType with presenter.leaveUserData. The chairman, leader
     * and admin branches only assign sheetList and rely on the shared setList and listener wiring
     * after the when. Any other type re-shows the current sheetList.
     */
    override fun showLeaveUserInfo() {
        when (dealType) {
            DealFormType.DEAL_LEAVE_MANAGER -> {
                val mData = presenter.managerApproveData!!
                sheetList =
                    AffairSheetConstantUtils.getDealLeaveManagerSheet(
                        presenter.formDetail!!,
                        mData,
                        presenter.leaveUserData,
                        presenter.postListForLeave
                    )
                adapter.setList(sheetList)

                setBtnClickListener()
            }
            DealFormType.DEAL_LEAVE_CHAIRMAN -> {
                val mData = presenter.chairmanApproveData!!
                sheetList = AffairSheetConstantUtils.getDealLeaveChairmanSheet(
                    presenter.formDetail!!,
                    mData,
                    presenter.leaveUserData
                )
            }
            DealFormType.DEAL_LEAVE_LEADER -> {
                val mData = presenter.leaderApproveData!!
                sheetList =
                    AffairSheetConstantUtils.getDealLeaveLeaderSheet(
                        presenter.formDetail,
                        mData,
                        presenter.leaveUserData
                    )
            }
            DealFormType.DEAL_LEAVE_ADMIN-> {
                sheetList =
                    AffairSheetConstantUtils.getDealLeaveAdminSheet(
                        presenter.formDetail,
                        presenter.leaveUserData
                    )
            }
            else -> {
            }
        }
        adapter.setList(sheetList)

        setBtnClickListener()
    }

    /**
     * code is passed unchanged to approveEvent (2 confirm, 3 go back, 4 reject, as set in
     * setBtnClickListener). A failed check returns early, and nothing is sent when list stays
     * empty.
     */
    fun setBtnClick(code: Int) {
        val list:MutableList<Value> = ArrayList()
        when (dealType) {
            DealFormType.DEAL_SIGNET, DealFormType.DEAL_SIGNET_APPROVE -> {
                // The signet branch sends two Values: the full affixSealData as JSON under the
                // first query component code, then the approval map under the first operate
                // component code. It needs both lists to be non-empty.
                list.add(
                    Value(
                        presenter.formDetail!!.queryComponents[0].componentCode, null, GsonUtil.buildGson()
                            .toJson(presenter.affixSealData)
                    )
                )

                // LinkedHashMap keeps the JSON key order as affixSealType, then remark.
                val approveMap: MutableMap<String, Any?> = LinkedHashMap()
                approveMap["affixSealType"] = presenter.affixSealData!!.affixSealType
                approveMap["remark"] = getRemark()

                list.add(
                    Value(
                        presenter.formDetail!!.operateComponents[0].componentCode, null,
                        GsonUtil.buildGson().toJson(approveMap)
                    )
                )
            }
            DealFormType.DEAL_LEAVE_MANAGER -> {
                // Rebuilds managerApproveData from the current adapter items, so the checks below
                // see the latest edits.
                verifyLeaveManagerSheet()

                // A date of 0 means no leave time was picked: the verify step starts the date at 0
                // and only sets it from a Long extraData on the "leveTime" item.
                if (presenter.managerApproveData != null && presenter.managerApproveData!!.date == 0.toLong()) {
                    showMessage("请选择正确的离职时间")

                    return
                }

                // The handover user name is checked before the remark, so if both are empty only
                // "请选择交接人" is shown.
                if (presenter.managerApproveData?.handoverUserName.isNullOrEmpty() ||
                    presenter.managerApproveData?.handoverRemark.isNullOrEmpty()
                ) {
                    if (presenter.managerApproveData?.handoverUserName.isNullOrEmpty()) {
                        showMessage("请选择交接人")
                        return
                    }
                    showMessage("请填写交接备注")
                    return
                }

                list.add(
                    Value(
                        presenter.formDetail!!.operateComponents[0].componentCode, null,
                        GsonUtil.buildGson().toJson(presenter.managerApproveData)
                    )
                )
            }
            // The chairman and leader branches check only the date before sending the rebuilt data
            // as JSON.
            DealFormType.DEAL_LEAVE_CHAIRMAN -> {
                verifyLeaveChairmanSheet()

                if (presenter.chairmanApproveData != null && presenter.chairmanApproveData!!.date == 0.toLong()) {
                    showMessage("请选择正确的离职时间")

                    return
                }
                list.add(
                    Value(
                        presenter.formDetail!!.operateComponents[0].componentCode, null,
                        GsonUtil.buildGson().toJson(presenter.chairmanApproveData)
                    )
                )
            }
            DealFormType.DEAL_LEAVE_LEADER -> {
                verifyLeaveLeaderSheet()

                if (presenter.leaderApproveData != null && presenter.leaderApproveData!!.date == 0.toLong()) {
                    showMessage("请选择正确的离职时间")

                    return
                }
                list.add(
                    Value(
                        presenter.formDetail!!.operateComponents[0].componentCode, null,
                        GsonUtil.buildGson().toJson(presenter.leaderApproveData)
                    )
                )
            }
            DealFormType.DEAL_LEAVE_ADMIN-> {
                // The admin branch sends only the remark, taken from the first SheetSingleEdit in
                // sheetList.
                val approveMap: MutableMap<String, Any?> = LinkedHashMap()
                approveMap["remark"] = getRemark()

                list.add(
                    Value(
                        presenter.formDetail!!.operateComponents[0].componentCode, null,
                        GsonUtil.buildGson().toJson(approveMap)
                    )
                )
            }
            else -> {
            }
        }

        if (list.isNotEmpty()) {
            // Uses the approveId of the same formDetail whose component codes key the Values.
            presenter.approveEvent(list, code, presenter.formDetail!!.approveId)
        }
    }

    /**
     * Rebuilds chairmanApproveData from the adapter items. Every SheetSwitchButton overwrites
     * limit and hours. When checked, hours is rightText parsed with toInt, which throws
     * NumberFormatException on non-numeric text. For example, checked with "24" gives limit=true,
     * hours=24, and unchecked gives limit=false, hours=0.
     */
    private fun verifyLeaveChairmanSheet() {
        val approveData = ChairmanApproveData("", 0,0,false)
        adapter.data.forEach { item ->
            if (item is SheetRightText) {
                val extraData = item.extraData
                if (item.tag == "leveTime" && extraData is Long) {
                    approveData.date = extraData
                }
            }
            if (item is SheetSingleEdit) {
                if (item.tag == "leveApproveRemark") {
                    approveData.approveRemark = item.text
                }
            }
            if (item is SheetSwitchButton) {
                if (item.isCheck){
                    approveData.limit = item.isCheck
                    approveData.hours = item.rightText.toInt()
                }else{
                    approveData.limit = item.isCheck
                    approveData.hours = 0
                }
            }

        }
        presenter.chairmanApproveData = approveData
    }

    /**
     * Only the "leveTime" date and the "leveApproveRemark" text are read back for the leader form.
     */
    private fun verifyLeaveLeaderSheet() {
        val approveData = LeaderApproveData("", 0)
        adapter.data.forEach { item ->
            if (item is SheetRightText) {
                val extraData = item.extraData
                if (item.tag == "leveTime" && extraData is Long) {
                    approveData.date = extraData
                }
            }
            if (item is SheetSingleEdit) {
                if (item.tag == "leveApproveRemark") {
                    approveData.approveRemark = item.text
                }
            }
        }
        presenter.leaderApproveData = approveData
    }

    /**
     * The handover person comes from the selectData of the "leveHandover" item when it is a
     * ManagerPoster. Fields not found keep their empty-string defaults, which the name and remark
     * checks in setBtnClick then reject.
     */
    private fun verifyLeaveManagerSheet() {
        val approveData = ManagerApproveData("", 0, "", "", "", "", "")
        adapter.data.forEach { item ->
            if (item is SheetRightText) {
                val extraPersonData = item.selectData
                if (item.tag == "leveHandover" && extraPersonData is ManagerPoster) {
                    approveData.handoverUserName = extraPersonData.userName
                    approveData.handoverDeptName = extraPersonData.deptName
                    approveData.handoverPostName = extraPersonData.postName
                    approveData.handoverUserId = extraPersonData.userId
                }
                val extraData = item.extraData

                if (item.tag == "leveTime" && extraData is Long) {
                    approveData.date = extraData
                }
            }
            if (item is SheetSingleEdit) {
                if (item.tag == "leveHandoverRemark") {
                    approveData.handoverRemark = item.text
                }
                if (item.tag == "leveApproveRemark") {
                    approveData.approveRemark = item.text
                }
            }
        }
        presenter.managerApproveData = approveData
    }

    /**
     * Returns the text of the first SheetSingleEdit in sheetList, or "" when there is none. Later
     * edit items are ignored.
     */
    private fun getRemark(): String {
        if (sheetList != null && sheetList!!.isNotEmpty()) {
            sheetList!!.forEach {
                if (it is SheetSingleEdit) {
                    return it.text.toString()
                }
            }
        }
        return ""
    }

    /**
     * setOnClickListener replaces any earlier listener, so repeated calls from different callbacks
     * do not stack handlers.
     */
    private fun setBtnClickListener() {
        btnGoBack.setOnClickListener {
            setBtnClick(3)
        }

        btnSave.setOnClickListener {
            setBtnClick(4)
        }

        btnConfirm.setOnClickListener {
            setBtnClick(2)
        }
    }

    override fun doFinish() {
        finish()
    }

    /**
     * Lets the presenter reach an Android Context through the view interface.
     */
    override val context: Context
        get() = this

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun showProgress(message: String) {
    }

    override fun dismissProgress() {
    }

    /**
     * 事务处理记录
     */
    private fun setTitleViewAndRight(formDetail: FormDetail) {
        setTitle(formDetail.formName)
        // The history entry is shown only when the form has assist components. The whole
        // formDetail is passed as the Parcelable "data" to the /affair/activity_approve_his route.
        if (formDetail.assistComponents.isNotEmpty()) {
            titleView.setRightText("事件处理记录")
            titleView.setRightTextVisibility(View.VISIBLE)
            titleView.setOnClickRight {
                ARouter.getInstance().build("/affair/activity_approve_his")
                    .withParcelable("data", formDetail).navigation()
            }
        }
    }

    private fun showDealNoneView() {
        // Inflated with no parent. The adapter shows it as its empty view, which appears because
        // no sheet list is set on these paths.
        val emptyView = layoutInflater.inflate(R.layout.empty_layout_professional, null)

        val tv = emptyView.findViewById<TextView>(R.id.text)
        tv.text = "该事务手机端暂时不支持，请前往电脑端处理"

        adapter.setEmptyView(emptyView)
    }
}
