/*
 * initView reads type, stepId and inspectId from the intent and wires the buttons; initData, which
 * relies on those values, makes the presenter and asks it to load by step or by inspection id. The
 * presenter answers through onGetInspectInfo, which fills the header, merges the public and
 * household areas into one list and then requests the project, answered by onProjectCheckInfo. The
 * loaded inspectInfo and projectCheckInfo live on the presenter, and the click handlers read them
 * there, so a tap before loading does nothing.
 */
package com.selmeria.affair.inspecthousehold

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.selmeria.affair.AffairStepConst
import com.selmeria.affair.R
import com.selmeria.affair.inspecthousehold.adapter.InspectInfoAdapter
import com.selmeria.affair.inspecthousehold.model.AreaModel
import com.selmeria.affair.inspecthousehold.model.CreateHouseAreaModel
import com.selmeria.affair.inspecthousehold.model.CreatePublicAreaModel
import com.selmeria.affair.inspecthousehold.presenter.InspectApprovePresenter
import com.selmeria.affair.inspecthousehold.view.InspectApproveView
import com.selmeria.base.BaseTitleActivity
import com.selmeria.utils.ViewUtils

/**
 * 入户巡检详情/审批. Opened with "stepId" and type 0 (a pending approval step: the inspection is
 * loaded by step and can be agreed, refused or returned with a suggestion) or with "inspectId" and
 * type 1 (the user's own inspection: shown, and it can be deleted). The public and household areas
 * of the inspection are listed with their room types and checks; 审批记录 opens the step history.
 */
open class InspectApproveInfoActivity : BaseTitleActivity(), InspectApproveView {

    /**
     * Made only in initData; every click handler and callback reads it, so initData must have run
     * before any of them fire.
     */
    lateinit var presenter: InspectApprovePresenter
    private val adapter = InspectInfoAdapter()
    private lateinit var etSuggestion: EditText

    /** 0 approves a step, 1 views an inspection. */
    protected var type = 0
    /**
     * Null when opened by inspectId; approve then sends nothing.
     */
    protected var stepId: String? = null
    protected var inspectId: String? = null

    override fun getContentViewId(): Int = R.layout.activity_inspect_approve_info

    /** Title of the screen; the supervisor screen names its own. */
    protected open fun screenTitle(): String = if (type == 0) "入户巡检审批" else "入户巡检详情"

    override fun initView() {
        // A missing "type" gives 0, the approval mode.
        type = intent.getIntExtra("type", 0)
        stepId = intent.getStringExtra("stepId")
        inspectId = intent.getStringExtra("inspectId")
        setTitle(screenTitle())
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        etSuggestion = findViewById(R.id.et_suggestion)
        val approveLayout = findViewById<View>(R.id.ll_approve)
        val btnDelete = findViewById<Button>(R.id.btn_delete)
        // Any type other than 0 takes the view branch: the approve bar and suggestion are hidden
        // and delete is shown.
        if (type == 0) {
            approveLayout.visibility = View.VISIBLE
            btnDelete.visibility = View.GONE
        } else {
            approveLayout.visibility = View.GONE
            etSuggestion.visibility = View.GONE
            btnDelete.visibility = View.VISIBLE
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener { approve(AffairStepConst.StepStatus.TYPE_PASS) }
        findViewById<Button>(R.id.btn_reject).setOnClickListener { approve(AffairStepConst.StepStatus.TYPE_REFUSE) }
        findViewById<Button>(R.id.btn_back).setOnClickListener { approve(AffairStepConst.StepStatus.TYPE_BACK) }
        btnDelete.setOnClickListener {
            // Repeated fast taps are dropped so the delete is not sent twice.
            if (ViewUtils.isFastClick()) return@setOnClickListener
            presenter.inspectInfo?.let { presenter.deleteInspect(it.inspectId) }
        }
        findViewById<TextView>(R.id.tv_step_history).setOnClickListener {
            // Before the inspection has loaded there is no stepList to pass as "data", so the tap
            // is ignored.
            val info = presenter.inspectInfo ?: return@setOnClickListener
            ARouter.getInstance().build("/affair/activity_inspect_approve_step")
                .withParcelableArrayList("data", info.stepList)
                .navigation()
        }
    }

    override fun initData() {
        presenter = InspectApprovePresenter(this)
        if (type == 0) {
            stepId?.let { presenter.getInspectApproveInfo(it) }
        } else {
            inspectId?.let { presenter.getInspectInfo(it) }
        }
    }

    /** Refusing and returning need a suggestion; agreeing may go without one. */
    private fun approve(status: Int) {
        if (ViewUtils.isFastClick()) return
        val suggestion = etSuggestion.text.toString()
        // For example a refuse with "  " is blank, so it toasts and stops; an agree with "" goes
        // on with an empty suggestion.
        if (status != AffairStepConst.StepStatus.TYPE_PASS && suggestion.isBlank()) {
            showToast("请输入审批意见")
            return
        }
        stepId?.let { presenter.agreeApprove(status, suggestion, it) }
    }

    override fun onGetInspectInfo() {
        val info = presenter.inspectInfo ?: return
        findViewById<TextView>(R.id.tv_apply_name).text = info.launchUserName
        // A null part is printed as "null" by the Kotlin template.
        findViewById<TextView>(R.id.tv_apply_post).text =
            "${info.launchOrgName}-${info.launchDepartmentName}-${info.launchPostName}"
        findViewById<TextView>(R.id.tv_apply_time).text = info.createTime
        findViewById<TextView>(R.id.tv_building_num).text = info.buildingNum
        // Public areas are added first, then household ones, so the list shows them in that order.
        val areas = ArrayList<AreaModel>()
        if (!info.publicData.isNullOrBlank()) {
            // Blank JSON is skipped above, and a null parse result is skipped by the let.
            val publicData: ArrayList<CreatePublicAreaModel>? = GsonUtils.fromJson(
                info.publicData, object : TypeToken<ArrayList<CreatePublicAreaModel>>() {}.type)
            publicData?.let { areas.addAll(it) }
        }
        if (!info.roomData.isNullOrBlank()) {
            val roomData: ArrayList<CreateHouseAreaModel>? = GsonUtils.fromJson(
                info.roomData, object : TypeToken<ArrayList<CreateHouseAreaModel>>() {}.type)
            roomData?.let { areas.addAll(it) }
        }
        // setList replaces the rows, so a second load does not duplicate them.
        adapter.setList(areas)
        // The project is asked for only after the inspection has loaded, because its id comes from
        // the loaded inspectInfo.
        presenter.getInspectProjectInfo(info.inspectId.toString())
    }

    override fun onProjectCheckInfo() {
        // With no project loaded the name is left unchanged.
        val project = presenter.projectCheckInfo ?: return
        findViewById<TextView>(R.id.tv_project_name).text = project.projectName
    }

    override fun finishView() {
        finish()
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    /**
     * The activity itself is the context the presenter gets.
     */
    override fun getContext(): Context = this
}
