/*
 * Shows an existing task read-only, lets the user edit its nodes and deadline, and submits the
 * change. initView binds the views and builds the node list with its adapter. initData then
 * creates the presenter, closes the screen on a blank taskId, and otherwise requests the task
 * detail and its change history. The presenter answers through onGetTaskDetail, which fills the
 * fields, rebuilds taskNodeList and replaces createTaskBean with one built from the detail. The
 * submit button validates the nodes and posts createTaskBean through the presenter, and showFinish
 * closes the screen. The history and submit click handlers read presenter, which is assigned only
 * in initData.
 */
package com.syderen.newtask.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.syderen.newtask.adapter.TaskNodeAdapter
import com.syderen.newtask.bean.NewTaskCreateDTO
import com.syderen.newtask.bean.TaskDetailDTO
import com.syderen.newtask.bean.TaskNode
import com.syderen.newtask.presenter.ChangeTaskPresenter
import com.syderen.newtask.view.ChangeTaskView
import com.selmeria.attendance.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.entity.Attachment
import com.selmeria.common.fragment.FileSelectFragment
import com.selmeria.common.view.radiogroup.GridRadioGroup
import com.selmeria.utils.DateHelper
import com.selmeria.utils.InputManager
import com.selmeria.utils.ViewUtils
import java.text.DecimalFormat
import java.util.Calendar

/**
 * Serves as the ChangeTaskView for ChangeTaskPresenter, so results come back through
 * onGetTaskDetail, onGetChangeTaskList, showFinish and showMessage.
 */
class ChangeTaskActivity : BaseTitleActivity(), ChangeTaskView {

    private lateinit var tvTaskSendPost: TextView
    private lateinit var tvTaskReceivePost: TextView
    private lateinit var tvTaskName: TextView
    private lateinit var rgDistribute: RadioGroup
    private lateinit var tvTaskNature: TextView
    private lateinit var tvTaskScoreType: TextView
    private lateinit var tvTaskScoreSet: TextView
    private lateinit var tvTaskDesc: TextView
    private lateinit var tvWorkScore: TextView
    private lateinit var tvParentTask: TextView
    private lateinit var tvTaskDeadline: TextView
    private lateinit var tvAddTaskNode: TextView
    private lateinit var rvTaskNode: RecyclerView
    /**
     * Lives in the adapter's header view rather than the activity layout, so it is assigned only
     * once renderTaskNodeView has run.
     */
    lateinit var rgTaskRepeat: RadioGroup
    private lateinit var tvTaskRepeat: TextView
    private lateinit var ratingBar: AppCompatRatingBar
    private lateinit var tvInputScore: TextView
    private lateinit var rgScore: GridRadioGroup


    private lateinit var taskNodeAdapter: TaskNodeAdapter

    private lateinit var presenter: ChangeTaskPresenter

    // Filled from the "id" extra
    @JvmField
    var taskId = ""

    /**
     * Read by the injector when the "type" extra is present, and passed on to
     * presenter.getTaskDetail. It stays 1 when the extra is absent.
     */
    @JvmField
    var type = 1

    /**
     * Handed to the adapter as its data. Every add, delete and rebuild below changes this list and
     * then calls notifyDataSetChanged.
     */
    private val taskNodeList = mutableListOf<TaskNode>()
    /**
     * Replaced by NewTaskCreateDTO(taskInfo) at the end of onGetTaskDetail. A submit before the
     * detail arrives posts this default instance.
     */
    private var createTaskBean = NewTaskCreateDTO()

    override fun getContentViewId(): Int {
        return R.layout.activity_change_task
    }

    override fun initView() {
        setTitle("我下达的任务单")
        titleView?.setRightText("历史记录")
        titleView?.setRightTextVisibility(View.VISIBLE)
        // Uses whatever change list the presenter holds at click time. A null or empty list shows
        // a toast instead of opening the history screen.
        titleView?.setOnClickRight {
            val changeTaskList = presenter.changeTaskList
            if (changeTaskList.isNullOrEmpty()) {
                showToast("暂无任务变更记录")
                return@setOnClickRight
            }
            ARouter.getInstance().build("/gwyattend/activity_task_change_history")
                .withParcelableArrayList("data", changeTaskList)
                .navigation()
        }
        tvTaskSendPost = findViewById(R.id.tv_task_send_post)
        tvTaskReceivePost = findViewById(R.id.tv_task_receive_post)
        tvTaskName = findViewById(R.id.tv_task_name)
        rgDistribute = findViewById(R.id.rg_distribute)
        tvTaskNature = findViewById(R.id.tv_task_style)
        tvTaskScoreType = findViewById(R.id.tv_task_score_type)
        tvTaskScoreSet = findViewById(R.id.tv_task_score_set)
        tvTaskDesc = findViewById(R.id.tv_task_desc)
        tvWorkScore = findViewById(R.id.tv_input_work_score)
        tvParentTask = findViewById(R.id.tv_task_relation)
        tvTaskDeadline = findViewById(R.id.tv_task_deadline)
        tvAddTaskNode = findViewById(R.id.tv_add_task_point)
        rvTaskNode = findViewById(R.id.rv_node_task)
        tvTaskRepeat = findViewById(R.id.tv_task_repeat)
        ratingBar = findViewById(R.id.ratingbar)
        tvInputScore = findViewById(R.id.tv_input_score)
        rgScore = findViewById(R.id.rg_score)
        // The score and distribute groups only display the loaded task's settings, so the user
        // cannot change them.
        ViewUtils.setRadioGroupEnable(rgScore, false)
        ViewUtils.setRadioGroupEnable(rgDistribute, false)
        tvAddTaskNode.setOnClickListener { addTaskNodeAction() }
        // Needs rvTaskNode, so it must run after the findViewById calls above.
        renderTaskNodeView()
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            if (!checkNode()) return@setOnClickListener
            // Nodes are attached only at submit time, because onGetTaskDetail replaces
            // createTaskBean and would drop any nodes set earlier.
            createTaskBean.taskNodes = taskNodeList
            presenter.postTaskChange(createTaskBean, taskId)
        }
    }

    private fun renderTaskNodeView() {
        val mHeadView =
            LayoutInflater.from(this).inflate(R.layout.item_head_task_node, null, false)
        mHeadView.findViewById<TextView>(R.id.tv_title).text = "任务节点"
        // This group comes from the inflated header, and it is disabled below because the repeat
        // mode is only shown, never edited.
        rgTaskRepeat = mHeadView.findViewById(R.id.rg_repeat)
        rvTaskNode.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        taskNodeAdapter = TaskNodeAdapter(this)
        taskNodeAdapter.setNewInstance(taskNodeList)
        taskNodeAdapter.setHeaderView(mHeadView)
        taskNodeAdapter.setListener(object : TaskNodeAdapter.OnDeleteListener {
            override fun onDeleteAction(item: TaskNode) {
                taskNodeList.remove(item)
                taskNodeAdapter.notifyDataSetChanged()
            }
        })
        rvTaskNode.adapter = taskNodeAdapter
        ViewUtils.setRadioGroupEnable(rgTaskRepeat,false)
    }

    private fun addTaskNodeAction() {
        // Appends a blank node, which checkNode rejects until it has a time and a name.
        taskNodeList.add(TaskNode())
        taskNodeAdapter.notifyDataSetChanged()
    }

    /**
     * Stops at the first invalid node with a toast and returns false. Each node is checked in this
     * order: time, then name, then man-hours. An empty list passes. For example, with two nodes
     * where the second has a time but a blank name, the name toast is shown and false is returned.
     */
    private fun checkNode(): Boolean {
        if (!taskNodeList.isNullOrEmpty()) {
            for (taskNode in taskNodeList) {
                if (taskNode.nodeTime == null) {
                    showToast("节点时间不能为空")
                    return false
                }
                // isBlank also rejects names made only of whitespace.
                if (taskNode.name == null || taskNode.name!!.isBlank()) {
                    showToast("节点名称不能为空")
                    return false
                }
                // Man-hours are required only when the assessment method is 2 or 3, the same rule
                // that makes the adapter show the man-hour column.
                if ((createTaskBean.assessmentMethod == 2 || createTaskBean.assessmentMethod == 3)
                    && taskNode.manhour == null
                ) {
                    showToast("节点工时不能为空")
                    return false
                }
            }
        }
        return true
    }


    override fun initData() {
        presenter = ChangeTaskPresenter(this)
        // Finishing and returning here keeps the presenter from sending requests with an empty id.
        if (taskId.isNullOrBlank()) {
            showToast("taskId不能为空")
            finish()
            return
        }
        presenter.getTaskDetail(taskId, type)
        presenter.getChangeTaskList(taskId)
    }


    override fun onGetTaskDetail(taskInfo: TaskDetailDTO?) {
        // A null detail leaves every view as it was.
        if (taskInfo == null) return
        tvTaskSendPost.text = "${taskInfo.orgName} - ${taskInfo.issueDepartmentName}"
        tvTaskReceivePost.text = "${taskInfo.postName}(${taskInfo.userName})"
        tvTaskName.text = taskInfo.name
        tvTaskNature.text = taskInfo.taskNatureDesc
        if (taskInfo.taskNature == 2) {
            // The parent task row is made visible only for task nature 2.
            tvParentTask.visibility = View.VISIBLE
            tvParentTask.text = taskInfo.parentTaskName
        }
        tvTaskScoreType.text = taskInfo.assessmentMethodDesc
        if (taskInfo.assessmentMethod == 2 || taskInfo.assessmentMethod == 3) {
            tvWorkScore.visibility = View.VISIBLE
            // "0.##" keeps at most two decimals and drops trailing zeros, so 2.0 shows as "2" and
            // 3.456 as "3.46".
            tvWorkScore.text =
                "默认工分:${DecimalFormat("0.##").format(taskInfo.manhour)}"
        }

        // Only 1 selects the first button; any other value, including 0, selects the second.
        if (taskInfo.distributeTaskType == 1) {
            rgDistribute.check(R.id.rg_distribute_rb_1)
        } else {
            rgDistribute.check(R.id.rg_distribute_rb_2)
        }

        when (taskInfo.gradeType) {
            1 -> {
                tvTaskScoreSet.text = "星级评分"
                // defaultGrade is divided by 20, so 80 becomes 4.0 stars and 100 becomes 5.0.
                ratingBar.rating = taskInfo.defaultGrade / 20.0f
                ratingBar.visibility = View.VISIBLE
                rgScore.visibility = View.GONE
                tvInputScore.visibility = View.GONE
            }
            2 -> {
                tvTaskScoreSet.text = "等级评分"
                // Only the exact values 20 to 100 in steps of 20 check a button, in reverse order
                // (100 checks rb_1). Any other value leaves the group as it was.
                when (taskInfo.defaultGrade) {
                    20 -> rgScore.check(R.id.rg_score_rb_5)
                    40 -> rgScore.check(R.id.rg_score_rb_4)
                    60 -> rgScore.check(R.id.rg_score_rb_3)
                    80 -> rgScore.check(R.id.rg_score_rb_2)
                    100 -> rgScore.check(R.id.rg_score_rb_1)
                }
                ratingBar.visibility = View.GONE
                rgScore.visibility = View.VISIBLE
                tvInputScore.visibility = View.GONE
            }
            else -> {
                // Every gradeType other than 1 and 2 lands here and shows the raw grade number.
                tvTaskScoreSet.text = "分值评分"
                tvInputScore.text = "评分:${taskInfo.defaultGrade}"
                ratingBar.visibility = View.GONE
                rgScore.visibility = View.GONE
                tvInputScore.visibility = View.VISIBLE
            }
        }
        tvTaskDesc.text = taskInfo.remark
        initFileFragment(taskInfo)
        tvTaskRepeat.text = "不循环创建"
        tvTaskDeadline.text =
            DateHelper.formatDate("yyyy-MM-dd HH:mm", taskInfo.endTime)

        // Opens the deadline picker. The start date is the review time plus 3 hours when one is
        // set, and today at 23:00 otherwise. For example, a review time of 10:00 opens the picker
        // at 13:00.
        tvTaskDeadline.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            InputManager.hideImm(this, tvTaskDeadline)
            val startTime = Calendar.getInstance()
            if (createTaskBean.reviewTime != null) {
                startTime.timeInMillis = createTaskBean.reviewTime!!
                startTime.add(Calendar.HOUR_OF_DAY, 3)
            } else {
                startTime.set(Calendar.HOUR_OF_DAY, 23)
                startTime.set(Calendar.MINUTE, 0)
            }
            val endTime = Calendar.getInstance()
            // The picker allows dates from now up to 20 years ahead.
            endTime.add(Calendar.YEAR, 20)
            // 弹出时间选择器
            TimePickerBuilder(this) { date, _ ->
                createTaskBean.endTime = date.time
                // The chosen time goes into createTaskBean.endTime, which is sent on submit. The
                // listener reads createTaskBean when it fires, so it updates the instance rebuilt
                // at the end of this method.
                tvTaskDeadline.text =
                    DateHelper.formatDate("yyyy-MM-dd HH:mm", date.time)
            }.setType(booleanArrayOf(true, true, true, true, true, false))
                .setDate(startTime)
                .setRangDate(Calendar.getInstance(), endTime)
                .build()
                .show()
        }

        // Clearing first keeps a repeated detail callback from duplicating nodes.
        taskNodeList.clear()
        if (!taskInfo.taskNodeList.isNullOrEmpty()) {
            // A loop task shows only its first node, and that node is locked.
            if (taskInfo.ifLoopTask) {
                val taskNodeSON = taskInfo.taskNodeList[0]
                val node = TaskNode(
                    false, taskNodeSON.manhour, taskNodeSON.name,
                    taskNodeSON.nodeTime, taskNodeSON.taskNodeId
                )
                node.canEdit = false
                taskNodeList.add(node)
            } else {
                for (taskNodeSON in taskInfo.taskNodeList) {
                    val node = TaskNode(
                        false, taskNodeSON.manhour, taskNodeSON.name,
                        taskNodeSON.nodeTime, taskNodeSON.taskNodeId
                    )
                    // Nodes with status 3 stay in the list but cannot be edited.
                    if (taskNodeSON.nodeStatus == 3) {
                        node.canEdit = false
                    }
                    taskNodeList.add(node)
                }
                // Drops the last node of a non-loop task, so a task with 3 nodes shows only the
                // first 2.
                if (taskNodeList.size >= 1) taskNodeList.removeAt(taskNodeList.size - 1)
            }
        }

        taskNodeAdapter.setShowManHour(taskInfo.assessmentMethod == 2 || taskInfo.assessmentMethod == 3)
        if (taskInfo.ifLoopTask) {
            // The !! throws if a loop task arrives without loopTaskSet.
            taskNodeAdapter.setLoopReviewSet(taskInfo.loopTaskSet!!)
            rgTaskRepeat.check(R.id.rg_repeat_rb_1)
            tvAddTaskNode.isEnabled = false
        } else {
            // This check runs after the trim above. A non-loop task with a single node therefore
            // ends up with no nodes, selects rb_0 and disables adding nodes.
            if (taskNodeList.isNotEmpty()) {
                rgTaskRepeat.check(R.id.rg_repeat_rb_2)
                tvAddTaskNode.isEnabled = true
            } else {
                rgTaskRepeat.check(R.id.rg_repeat_rb_0)
                tvAddTaskNode.isEnabled = false
            }
        }

        rgTaskRepeat.isEnabled = false
        taskNodeAdapter.setLoop(taskInfo.ifLoopTask)
        taskNodeAdapter.notifyDataSetChanged()
        // Built last, so createTaskBean reflects the detail just shown. A deadline picked earlier
        // is lost if the detail is delivered again.
        createTaskBean = NewTaskCreateDTO(taskInfo)
    }

    /**
     * Left empty because the history button reads presenter.changeTaskList directly when clicked.
     */
    override fun onGetChangeTaskList() {

    }

    override fun showFinish() {
        finish()
    }

    /**
     * Builds the attachment picker with a limit of 5 files. The task's existing attachments are
     * passed in the "attachment_list" argument.
     */
    private fun initFileFragment(taskDetailDTO: TaskDetailDTO) {
        val fileSelectFragment = FileSelectFragment()
        fileSelectFragment.setmMaxCount(5)
        val bundle = Bundle()
        bundle.putInt("mode", 1)
        bundle.putString("name", "附件上传")
        if (!taskDetailDTO.attachmentList.isNullOrEmpty()) {
            val fileNoDelList = ArrayList<Attachment>()
            for (item in taskDetailDTO.attachmentList) {
                fileNoDelList.add(Attachment(item.name, item.url, 0))
            }
            bundle.putParcelableArrayList("attachment_list", fileNoDelList)
        }
        fileSelectFragment.arguments = bundle
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        // replace with a fixed tag swaps out any attachment fragment already in the container
        // instead of stacking a second one.
        transaction.replace(
            R.id.attachment_layout,
            fileSelectFragment,
            FileSelectFragment::class.java.simpleName
        )
        transaction.commit()
    }

    /**
     * Gives the presenter the activity itself as its Context.
     */
    override val context: Context get() {
        return this
    }

    /**
     * Presenter messages are shown as toasts.
     */
    override fun showMessage(msg: String?) {
        showToast(msg)
    }

}
