/*
 * Shows one task's details for either the issuing side (type 0) or the receiving side (type 1),
 * picked by the "type" and "taskId" intent extras. Every onResume fetches the detail over HTTP,
 * parses it into mBean, and refreshUI rebuilds the header, attachments, repeat rule, tabs and
 * action buttons from that object. One RecyclerView is shared: showNodeList and showSubTaskList
 * swap its adapter, and tabIndex records which list refreshUI restores after the next fetch.
 * Accept, cancel and urge post form requests and close the screen on success, while approve,
 * report, reply and decompose open other screens or dialogs.
 */
package com.syderen.newtask.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.gson.Gson
import com.syderen.newtask.adapter.SubTaskAdapter
import com.syderen.newtask.adapter.TaskNoteDetailListAdapter
import com.syderen.newtask.bean.ParentDeposeBean
import com.syderen.newtask.bean.TaskDetailDTO
import com.syderen.newtask.bean.TaskNodeDetail
import com.syderen.newtask.fragment.BackAndReportDialogFragment
import com.selmeria.attendance.R
import com.selmeria.common.base.BaseNActivity
import com.selmeria.common.entity.Attachment
import com.selmeria.common.fragment.FileSelectFragment
import com.selmeria.common.view.IOSDialog
import com.selmeria.frame.StringTabEntity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.widget.OverLineTextView

import java.text.DecimalFormat

class TaskDetailInformationActivity : BaseNActivity() {
    /**
     * Filled from the "ifUrging" intent extra by the injector called in onCreate, and stays false
     * when the extra is absent; it is sent with every detail request.
     */
    var ifUrging: Boolean = false

    /**
     * Set to true unless the assessment method description exactly equals the evaluation label;
     * refreshUI passes it to the node adapter as its show type.
     */
    private var isShowScore: Boolean = false

    private var taskId: String? = null

    /**
     * -1 means the extra was missing; 0 and 1 select the issued or received view, the request's
     * "type" parameter, the adapter's role type and whether the repeat rule can show.
     */
    private var type: Int = -1


    /**
     * Request code for the approval screen; onActivityResult only reacts to results carrying this
     * code.
     */
    private val REQUEST_CODE: Int = 123

    private lateinit var llTopView: LinearLayout
    private lateinit var tv_father_task: TextView
    private lateinit var tv_org_relation: TextView

    private lateinit var tvTaskName: OverLineTextView
    private lateinit var tv_task_type: TextView
    private lateinit var tv_product_score: TextView
    private lateinit var tv_default_score: TextView
    private lateinit var tv_task_desc: AppCompatTextView
    private lateinit var tv_complete_time: TextView
    private lateinit var llProductScore: LinearLayout

    private lateinit var tv_see_file_for_type_1: TextView
    private lateinit var llImage: LinearLayout

    private lateinit var recyclerView: RecyclerView
    private lateinit var tabLayout: CommonTabLayout

    /**
     * Container that initDocSelect fills with a read-only attachment list fragment.
     */
    private lateinit var flAttachment: FrameLayout

    private lateinit var btnConfirm: Button
    private lateinit var btnReplay: Button
    private lateinit var btnReport: Button
    private lateinit var btnApprove: Button
    private lateinit var btnUrging: Button
    private lateinit var btnCancel: Button
    private lateinit var btnDecompose: Button

    private var fileSelectFragment: FileSelectFragment? = null

    private var subTaskAdapter: SubTaskAdapter? = null

    /**
     * 0 means the node timeline and 1 means the subtask list; each show method sets it, and
     * refreshUI reads it so a refetch reopens the same list.
     */
    private var tabIndex: Int = 0

    /**
     * Flipped by the report toggle and copied into mAdapter.showReportHistory each time
     * showNodeList runs.
     */
    private var showReport: Boolean = false

    private lateinit var tvHideOrView: TextView

    //后台返回任务详情
    var mBean: TaskDetailDTO? = null

    //处理之后的节点列表集合
    val mNodeList: MutableList<TaskNodeDetail> = ArrayList()


    /**
     * A new adapter is built over the same mNodeList on every refreshUI, so showNodeList can only
     * run after refreshUI has assigned it at least once.
     */
    private lateinit var mAdapter: TaskNoteDetailListAdapter

    /**
     * Rebuilt from the detail's attachmentList on each refresh and handed to the file fragment as
     * its "attachment_list" argument.
     */
    val picList = ArrayList<Attachment>()

    override fun getContentViewId(): Int {
        return R.layout.activity_task_detail_information
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onResume's first request so that ifUrging already holds the extra's
        // value.
        ARouter.getInstance().inject(this)
        type = intent.getIntExtra("type", -1)
        taskId = intent.getStringExtra("taskId")

        // Without a known type or a non-blank task id there is nothing to request, so the screen
        // closes.
        if (type == -1 || taskId.isNullOrBlank()) {
            finish()
        }
        if (type == 0) {
            title = "我下达的任务单"
        } else if (type == 1) {
            title = "我接收的任务单"
        }

        initView()
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume means that returning from the decompose screen or a dialog
        // shows the server's current state.
        requestGetTaskDetail()
    }

    private fun initView() {
        llTopView = findViewById(R.id.ll_top_view)
        tv_father_task = findViewById(R.id.tv_father_task)
        tv_org_relation = findViewById(R.id.tv_org_relation)

        tvTaskName = findViewById(R.id.tv_task_name)
        // A name that wraps onto more than one line is left-aligned, and a single-line name is
        // right-aligned.
        tvTaskName.setListener(object : OverLineTextView.OnOverlieListener {
            override fun onOverLine() {
                if (tvTaskName.lineCount > 1) {
                    tvTaskName.gravity = Gravity.LEFT
                } else {
                    tvTaskName.gravity = Gravity.RIGHT
                }
            }

        })
        tv_task_type = findViewById(R.id.tv_task_type)
        tv_product_score = findViewById(R.id.tv_product_score)
        tv_default_score = findViewById(R.id.tv_default_score)
        tv_task_desc = findViewById(R.id.tv_task_desc)
        tv_complete_time = findViewById(R.id.tv_complete_time)
        llProductScore = findViewById(R.id.ll_product_score)

        flAttachment = findViewById(R.id.attachment_layout)
        tv_see_file_for_type_1 = findViewById(R.id.tv_see_file_for_type_1)
        llImage = findViewById(R.id.ll_image)

        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this@TaskDetailInformationActivity)
        tabLayout = findViewById(R.id.tab_layout)

        btnConfirm = findViewById(R.id.btn_confirm)
        btnConfirm.setOnClickListener {
            requestAccept()
        }

        btnReport = findViewById(R.id.btn_report)
        btnReport.setOnClickListener {
            if (mBean == null) {
                return@setOnClickListener
            }
            // The report button passes 1 and the reply button passes 2 to the same dialog; its
            // callback closes this screen.
            val dialog = BackAndReportDialogFragment(this, 1, mBean) { finish() }
            dialog.show(supportFragmentManager, 1)
        }

        btnReplay = findViewById(R.id.btn_replay)
        btnReplay.setOnClickListener {
            if (mBean == null) {
                return@setOnClickListener
            }
            val dialog = BackAndReportDialogFragment(this, 2, mBean) { finish() }
            dialog.show(supportFragmentManager, 1)
        }

        btnApprove = findViewById(R.id.btn_approve)
        btnApprove.setOnClickListener {
            if (mBean == null) {
                return@setOnClickListener
            }
            // Sorts mBean.taskNodeList in place as a side effect before the route is built.
            val goingTaskLast = isGoingTaskLast()

            val t: TaskDetailDTO? = mBean
            // Passes the scoring inputs, the node id, the grade values and every node-state flag
            // to the approval route, which is started for a result so that onActivityResult can
            // close this screen on RESULT_OK.
            if (t != null) {
                val assessmentMethod = t.assessmentMethod
                val manhour = t.manhour
                val taskmanhour = t.taskNode.manhour
                val nodeScoreType = t.taskNode.nodeScoreType
                val taskNodeId = t.taskNode.taskNodeId
                val grade = t.grade
                val gradeType = t.gradeType
                // This local taskId is the DTO's own task id and shadows the intent-supplied field
                // inside this block.
                val taskId = t.taskId
                //审批
                ARouter.getInstance().build("/gwyattend/activity_task_exanube_dialog")
                    .withBoolean("goingTaskLast", goingTaskLast)
                    .withInt("mAssessmentMethod", assessmentMethod)
                    .withDouble("manhour", manhour)
                    .withDouble("taskmanhour", taskmanhour)
                    .withInt("nodeScoreType", nodeScoreType)
                    .withString("taskNodeId", taskNodeId)
                    .withString("taskId", taskId)
                    .withInt("grade", grade)
                    .withInt("gradeType", gradeType)
                    .withBoolean("taskNodeComplete", t.taskNodeComplete)
                    .withBoolean("taskStop", t.taskStop)
                    .withBoolean("taskNodeOverdueComplete", t.taskNodeOverdueComplete)
                    .withBoolean("taskNodeCancel", t.taskNodeCancel)
                    .withBoolean("taskNodeNoComplete", t.taskNodeNoComplete)
                    .withInt("taskStatus", t.status)
                    .navigation(this@TaskDetailInformationActivity, REQUEST_CODE)
            }

        }

        btnUrging = findViewById(R.id.btn_urging)
        btnUrging.setOnClickListener {
            // The urge request is sent only after the positive button is pressed; the negative
            // button just dismisses the dialog.
            IOSDialog.Builder(this)
                .setTitle("发送催办至执行岗位")
                .setMessage("当前任务将以催办形式发送提醒至对应执行岗的重要通知中，是否发送？")
                .setPositiveButton("确认") { dialog, which ->
                    doUrging()
                    dialog.dismiss()
                }
                .setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                }
                .show()
        }

        btnCancel = findViewById(R.id.btn_cancel)
        btnCancel.setOnClickListener {
            // Cancellation also waits for confirmation, and the dialog's message is left blank.
            IOSDialog.Builder(this)
                .setTitle("是否确定取消此条任务?")
                .setMessage("")
                .setPositiveButton("确认") { dialog, which ->
                    doCancelAction()
                    dialog.dismiss()
                }
                .setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                }
                .show()
        }

        btnDecompose = findViewById(R.id.btn_decompose)
        btnDecompose.setOnClickListener {

            val taskDetail = mBean
            if (taskDetail != null) {
                // Makes the current task the parent of a new task, carrying over its department,
                // post, user and org plus its id, name and distribute type.
                val parentDeposeBean = ParentDeposeBean(
                    taskDetail.departmentId,
                    taskDetail.departmentName,
                    taskDetail.postId,
                    taskDetail.postName,
                    taskDetail.userId,
                    taskDetail.userName,
                    taskDetail.orgId,
                    taskDetail.orgName,
                    taskDetail.taskId,
                    taskDetail.name,
                    //1管理任务，其他为执行任务
                    taskDetail.distributeTaskType
                )

                // Not started for a result; any change made there is picked up by the onResume
                // refetch.
                ARouter.getInstance()
                    .build("/gwyattend/activity_task_create_new")
                    .withParcelable("data", parentDeposeBean)
                    .withInt("type", 4)
                    .navigation()
            }


        }
    }

    /**
     * Posts the task id as a form field; success shows a toast and closes the screen, and an error
     * only shows the server's message.
     */
    private fun doCancelAction() {
        if (taskId.isNullOrEmpty()) {
            return
        }
        val map = LinkedHashMap<String, String>()
        // The let block is needed because a mutable property cannot be smart-cast to non-null
        // after the check above.
        taskId?.let { map["taskId"] = it }
        HttpManager.doPostForm("ideal-new-task/api/task/cancel", map, object : RxCallback(this@TaskDetailInformationActivity, false) {
            override fun onSuccess(result: RxResult) {
                showToast("取消成功")
                finish()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }

    /**
     * Uses the same guard and form body as cancel; a successful urge also closes the screen.
     */
    private fun doUrging() {
        if (taskId.isNullOrEmpty()) {
            return
        }
        val map = LinkedHashMap<String, String>()
        taskId?.let { map["taskId"] = it }
        HttpManager.doPostForm("ideal-new-task/api/task/urging", map, object : RxCallback(this@TaskDetailInformationActivity, false) {
            override fun onSuccess(result: RxResult) {
                showToast("催办成功")
                finish()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }

    /**
     * Sends "type" only for 0 or 1, but always sends taskId and ifUrging; on error mBean keeps its
     * previous value and the screen is left unchanged.
     */
    private fun requestGetTaskDetail() {
        val map: MutableMap<String, Any?> = HashMap()
        when (type) {
            0 -> {
                //下达
                map["type"] = 0
            }
            1 -> {
                //接受
                map["type"] = 1
            }
        }
        map["taskId"] = taskId
        map["ifUrging"] = ifUrging
        HttpManager.doGet("ideal-new-task/api/task/getTaskDetail", map, object : RxCallback(
            this@TaskDetailInformationActivity,
            false
        ) {
            override fun onSuccess(result: RxResult) {
                // Both lists are cleared before parsing so the rebuild in refreshUI starts from
                // empty collections.
                mNodeList.clear()
                picList.clear()
                mBean = Gson().fromJson(result.data, TaskDetailDTO::class.java)
                refreshUI()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }

    /**
     * Sorts taskNodeList by TaskNodeDetail's own ordering and compares the last entry's id with
     * the current node's id; for example, sorted nodes A, B, C with current node C give true and
     * with current node B give false. A null or empty list gives false.
     */
    private fun isGoingTaskLast(): Boolean {
        val t = mBean
        if (t != null && t.taskNodeList != null && t.taskNodeList!!.isNotEmpty()) {
            t.taskNodeList?.sort()
            val last = t.taskNodeList?.last()
            return last?.taskNodeId == t.taskNode.taskNodeId
        }
        return false
    }

    @SuppressLint("SetTextI18n")
    fun refreshUI() {
        // Returns early when no detail has been loaded yet.
        val taskDetailDTO = mBean ?: return

        val parentTaskName = taskDetailDTO.parentTaskName

        // The parent-task row appears only when parentTaskName is neither null nor empty.
        val empty = TextUtils.isEmpty(parentTaskName)
        if (empty) {
            llTopView.visibility = View.GONE
        } else {
            llTopView.visibility = View.VISIBLE
            tv_father_task.text = parentTaskName
        }

        val positionName = taskDetailDTO.issuePostName
        val userName = taskDetailDTO.userName
        val level2Name = taskDetailDTO.postName
        // Reads as issuing post, arrow, executing post and user in brackets, for example
        // "P1->P2(U)".
        tv_org_relation.text = "$positionName->$level2Name($userName)"
        tvTaskName.text = taskDetailDTO.name

        // A distributeTaskType of 1 selects the management label, and any other value selects the
        // execution label; the type text joins three parts with hyphens.
        var typeTask = if (1 == taskDetailDTO.distributeTaskType) "管理任务" else "执行任务"
        val taskNatureDesc = taskDetailDTO.taskNatureDesc

        tv_task_type.text = "$typeTask-$taskNatureDesc-${taskDetailDTO.assessmentMethodDesc}"

        // The new adapter reaches the RecyclerView only when showNodeList runs below.
        mAdapter = TaskNoteDetailListAdapter(mNodeList)
        mAdapter.setRoleType(type)

        // Status 5 turns off the adapter's detailed score display; every other status leaves it
        // on.
        val noNeedValue = taskDetailDTO.status == 5
        mAdapter.setShowDetailScore(!noNeedValue)
        mAdapter.averageGrade = taskDetailDTO.averageGrade
        // Only an exact match with the evaluation label hides the output score row; any other
        // description shows it.
        if (TextUtils.equals("考评", taskDetailDTO.assessmentMethodDesc)) {
            llProductScore.visibility = View.GONE
            isShowScore = false
            mAdapter.setShowType(isShowScore)
        } else {
            llProductScore.visibility = View.VISIBLE
            isShowScore = true
            mAdapter.setShowType(isShowScore)
        }
        // The pattern keeps at most two decimals and drops trailing zeros, so 3.0 shows "3", 2.5
        // shows "2.5" and 2.456 shows "2.46".
        val dformat = DecimalFormat("0.##")
        tv_product_score.text = dformat.format(taskDetailDTO.manhour)

        tv_default_score.text = "" + taskDetailDTO.defaultGrade
        tv_task_desc.text = taskDetailDTO.remark

        val attachmentList = taskDetailDTO.attachmentList

        // Cleared here as well, so calling refreshUI without a new fetch does not duplicate the
        // attachments.
        picList.clear()
        // With no attachments the fragment container is hidden and the fallback text is shown
        // instead; llImage stays visible either way.
        if (attachmentList.isNullOrEmpty()) {
            flAttachment.visibility = View.GONE
            tv_see_file_for_type_1.visibility = View.VISIBLE
            llImage.visibility = View.VISIBLE
        } else {
            flAttachment.visibility = View.VISIBLE
            tv_see_file_for_type_1.visibility = View.GONE
            for (item in attachmentList) {
                val attachment = Attachment().apply {
                    fileUrl = item.url
                    fileName = item.name
                }
                picList.add(attachment)
            }
            // Runs after picList is filled because the list is copied into the fragment's
            // arguments when the fragment is created.
            initDocSelect()
            llImage.visibility = View.VISIBLE
        }

        // The repeat rule shows only on the received view when a rule exists and its createRule is
        // not 0.
        if (taskDetailDTO.taskCirculateRuleDTO != null && type == 1) {
            if (taskDetailDTO.taskCirculateRuleDTO.createRule == 0) {
                findViewById<View>(R.id.layout_repeat_time).visibility = View.GONE
            } else {
                findViewById<View>(R.id.layout_repeat_time).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_repeat_task_gui).text =
                    taskDetailDTO.taskCirculateRuleDTO.createRuleString

                findViewById<TextView>(R.id.tv_repeat_task_gui_end).text =
                    taskDetailDTO.taskCirculateRuleDTO.endTime
            }


        } else {
            findViewById<View>(R.id.layout_repeat_time).visibility = View.GONE
        }

        // Formats the task's end time as year-month-day and hour:minute.
        val formatdate = DateHelper.formatDate("yyyy-MM-dd HH:mm", taskDetailDTO.endTime)
        tv_complete_time.text = formatdate

        //隐藏或者是显示任务汇报
        tvHideOrView = findViewById(R.id.tv_hide_report)
        // The listener is set again on every refresh; each click flips showReport and rebuilds the
        // node list with the new flag.
        tvHideOrView.setOnClickListener {
            showReport = !showReport
            showHideOrViewReport()
        }

        val tabNames = ArrayList<CustomTabEntity>()

        // The timeline tab is always first, and a second tab with the subtask count is added only
        // when subtasks exist, so tab position 1 exists only in that case.
        if (!taskDetailDTO.subTaskList.isNullOrEmpty()) {
            tabNames.add(StringTabEntity("节点时间轴"))
            val sb = "子任务(${taskDetailDTO.subTaskList.size})"
            tabNames.add(StringTabEntity(sb))
        } else {
            tabNames.add(StringTabEntity("节点时间轴"))
        }
        tabLayout.setTabData(tabNames)
        // Selecting and reselecting a tab are handled the same way: position 1 shows the subtasks,
        // and any other position shows the timeline.
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == 1) {
                    showSubTaskList()
                } else {
                    showNodeList()
                }
            }

            override fun onTabReselect(position: Int) {
                if (position == 1) {
                    showSubTaskList()
                } else {
                    showNodeList()
                }
            }
        })

        // Restores whichever list was showing before this refresh.
        if (tabIndex == 0) {
            showNodeList()
        } else {
            showSubTaskList()
        }
        // Runs last so the buttons reflect the flags of the detail that was just loaded.
        showButtonView()
    }

    /**
     * Updates the toggle label and icon, then rebuilds the timeline so the adapter picks up the
     * new showReport value.
     */
    private fun showHideOrViewReport() {
        val report = findViewById<ImageView>(R.id.iv_hide_report)
        if (showReport) {
            tvHideOrView.text = "隐藏历史汇报"
            report.setImageResource(R.drawable.icon_task_see)
        } else {
            tvHideOrView.text = "显示历史汇报"
            report.setImageResource(R.drawable.icon_task_hide)
        }

        showNodeList()
    }


    private fun showButtonView() {
        if (mBean == null) {
            return
        }

        // Every button is hidden first, then each one is shown by its own flag independently, so
        // several buttons can be visible at once.
        btnConfirm.visibility = View.GONE
        btnReplay.visibility = View.GONE
        btnReport.visibility = View.GONE
        btnApprove.visibility = View.GONE
        btnUrging.visibility = View.GONE
        btnCancel.visibility = View.GONE
        btnDecompose.visibility = View.GONE


        // Approve appears when any node-state flag is set, unless the task's status is 1.
        if (mBean!!.taskNodeCancel ||
            mBean!!.taskNodeComplete ||
            mBean!!.taskNodeNoComplete ||
            mBean!!.taskNodeContinue ||
            mBean!!.taskNodeOverdueComplete ||
            mBean!!.taskStop
        ) {
            if (mBean!!.status != 1) {
                btnApprove.visibility = View.VISIBLE
            }
        }

        if (mBean!!.reviewNodeReply) {
            btnReplay.visibility = View.VISIBLE
        }
        if (mBean!!.reviewNodeReport) {
            btnReport.visibility = View.VISIBLE
        }
        if (mBean!!.taskAccept) {//是否可以接收
            btnConfirm.visibility = View.VISIBLE
        }
        if (mBean!!.taskDecompose) {
            btnDecompose.visibility = View.VISIBLE
        }
        if (mBean!!.taskCancel) {
            btnCancel.visibility = View.VISIBLE
        }
        if (mBean!!.taskUrging) {
            btnUrging.visibility = View.VISIBLE
        }

    }

    /**
     * Builds a fresh adapter from a copy of subTaskList every time and hides the report toggle
     * row, which applies only to the timeline.
     */
    private fun showSubTaskList() {
        tabIndex = 1

        findViewById<View>(R.id.ll_hide_or_view_report).visibility = View.GONE

        subTaskAdapter = SubTaskAdapter()
        subTaskAdapter?.setNewInstance(mBean!!.subTaskList?.toMutableList())
        recyclerView.adapter = subTaskAdapter

    }

    /**
     * Rebuilds mNodeList by adding a synthetic start node that carries startTime, marks that node
     * with nodeStatus 4 when the task status is 1, and sorts the list so the node's final position
     * follows TaskNodeDetail's ordering; a null nodeList leaves the timeline empty.
     */
    private fun showNodeList() {
        tabIndex = 0
        findViewById<View>(R.id.ll_hide_or_view_report).visibility = View.VISIBLE
        recyclerView.adapter = mAdapter
        mNodeList.clear()
        val nodeList = mBean!!.nodeList
        if (nodeList != null) {
            //添加初始节点
            val taskNodeDetail = TaskNodeDetail()
            taskNodeDetail.nodeTime = mBean!!.startTime
            taskNodeDetail.name = "开始"
            if (mBean!!.status == 1) {
                taskNodeDetail.nodeStatus = 4
            }
            mNodeList.addAll(nodeList)
            mNodeList.add(0, taskNodeDetail)
            mNodeList.sort()
        }
        // The flag is pushed to the adapter before a full redraw because mNodeList was replaced in
        // place.
        mAdapter.showReportHistory = showReport
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Posts the task id as a form field; success shows a toast and closes the screen, and an error
     * only shows the server's message.
     */
    private fun requestAccept() {
        val map: MutableMap<String, String?> = HashMap()
        map["taskId"] = taskId
        HttpManager.doPostForm("ideal-new-task/api/task/accept", map, object : RxCallback(this, true) {
            override fun onSuccess(result: RxResult) {
                showToast("接收成功")
                finish()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }

    /**
     * Replaces the attachment container's content with a new fragment on each call, so repeated
     * refreshes do not stack fragments in the container.
     */
    private fun initDocSelect() {
        fileSelectFragment = FileSelectFragment()
        fileSelectFragment?.setmMaxCount(5)
        val args = Bundle()
        args.putInt("mode", 1)
        args.putInt("type", 2)
        args.putParcelableArrayList("attachment_list", picList)
        fileSelectFragment!!.arguments = args
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.attachment_layout, fileSelectFragment!!)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * finish is called before super, so the screen closes even though initDocSelect adds a
     * back-stack entry.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the approval screen closes this screen; any other result leaves it
        // open for the onResume refetch.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            finish()
        }
    }
}
