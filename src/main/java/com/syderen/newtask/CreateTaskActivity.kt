/*
 * Gathers every field of a task on one form and sends it through CreateTaskPresenter, either as a
 * draft or as a dispatched task. initView binds the views and installs listeners, most of which
 * write straight into the shared createTaskBean. taskCirculateRuleDTO, taskNodeList and the node
 * adapter's loop settings are copied into that bean only by setNodeInMode, just before a save or
 * commit. initData branches on type and first asks the presenter for manager posts. For a template
 * or draft, onGetManagerPostList then requests the saved data, and its callback replaces
 * createTaskBean and repaints the form through renderCreateTask. A save or commit validates,
 * uploads attachments through the file fragment, and calls postTaskAdd only from the upload
 * callback.
 */
package com.syderen.newtask

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.entity.node.BaseNode
import com.syderen.newtask.adapter.TaskNodeAdapter
import com.syderen.newtask.bean.Attachment
import com.syderen.newtask.bean.ManagerPostBean
import com.syderen.newtask.bean.NewTaskCreateDTO
import com.syderen.newtask.bean.ParentDeposeBean
import com.syderen.newtask.bean.ParentTaskBean
import com.syderen.newtask.bean.PostUser
import com.syderen.newtask.bean.SubPostBean
import com.syderen.newtask.bean.TaskCirculateRuleDTO
import com.syderen.newtask.bean.TaskDraftDetail
import com.syderen.newtask.bean.TaskNode
import com.syderen.newtask.bean.TaskTemplateInfo
import com.syderen.newtask.presenter.CreateTaskPresenter
import com.syderen.newtask.view.CreateTaskView
import com.selmeria.attendance.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.entity.BaseMultiNode
import com.selmeria.common.fragment.FileSelectFragment
import com.selmeria.common.utils.OnFileCallBack
import com.selmeria.common.utils.UploadUtils
import com.selmeria.common.view.IOSDialog
import com.selmeria.common.view.InputViewDialog
import com.selmeria.common.view.radiogroup.GridRadioGroup
import com.selmeria.common.widget.MultiSelectDialog
import com.selmeria.utils.DateHelper
import com.selmeria.utils.InputManager
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLItemBean
import com.selmeria.widget.GLPopAdapter
import com.selmeria.widget.GLPopWindow
import com.selmeria.widget.OverLineTextView
import com.selmeria.widget.SimpleGLItemBean
import com.sk.weichat.util.ViewPiexlUtil
import java.util.Calendar

/**
 * Implements CreateTaskView, so the presenter created in initView answers through
 * onGetManagerPostList, onGetSubPostList, onGetParentTaskList, onGetTemplateInfo and
 * onGetDraftDetail. The pickers read their lists from presenter fields (managerPostList,
 * subPostList, parentTaskList), not from the callback arguments.
 */
class CreateTaskActivity : BaseTitleActivity(), CreateTaskView {
    val TAG: String = javaClass.name

    /**
     * Shows the chosen issuing post. Tapping it opens a picker over presenter.managerPostList,
     * except in type 4, where initData removes the listener and fills the text from parentTask.
     */
    private lateinit var tvTaskSendPost: TextView

    /**
     * 任务接收岗位
     */
    private lateinit var tvTaskReceivePost: TextView

    /**
     * 任务名称
     */
    internal lateinit var tvTaskName: OverLineTextView

    /**
     * 分配方式
     */
    private lateinit var rgDistribute: android.widget.RadioGroup

    /**
     * 附件选择
     */
    lateinit var fragment: FileSelectFragment

    /**
     * 任务性质
     */
    private lateinit var tvTaskNature: TextView

    /**
     * 循环任务规则
     */
    private lateinit var tvTaskRepeat: TextView

    /**
     * 考核方式
     */
    private lateinit var tvTaskScoreType: TextView

    /**
     * 评分设置
     */
    private lateinit var tvTaskScoreSet: TextView

    /**
     * 任务描述
     */
    private lateinit var etTaskDesc: EditText

    /**
     * 任务工时
     */
    private lateinit var etWorkScore: EditText

    /**
     * 关联任务
     */
    private lateinit var tvParentTask: TextView

    /**
     * 任务截止时间
     */
    private lateinit var tvTaskDeadline: TextView

    /**
     * 截止时间布局
     */
    private lateinit var layoutEndTime: LinearLayout

    /**
     * 循环任务起止时间布局
     */
    private lateinit var layoutRepeat: LinearLayout

    /**
     * 任务循环结束时间
     */
    private lateinit var tvTaskRepeatEnd: TextView

    /**
     * 任务循环开始时间
     */
    private lateinit var tvTaskRepeatStart: TextView

    /**
     * 添加节点
     */
    private lateinit var tvAddTaskNode: TextView

    /**
     * Shows taskNodeList through taskNodeAdapter. The adapter's header view carries rgTaskRepeat,
     * so the node-mode choice scrolls with the list.
     */
    private lateinit var rvTaskNode: RecyclerView

    private lateinit var taskNodeAdapter: TaskNodeAdapter
    /**
     * Given to the adapter by setNewInstance in initView, so every change here needs
     * notifyDataSetChanged before it shows. setNodeInMode also assigns this same list to
     * createTaskBean.taskNodes.
     */
    private val taskNodeList: MutableList<TaskNode> = ArrayList()

    /**
     * 节点模式
     */
    lateinit var rgTaskRepeat: RadioGroup
    /**
     * Option lists for the GLPopWindow pickers, filled in initView. A picked position becomes a
     * code: taskNature and assessmentMethod store position + 1, and gradeType stores the position
     * itself, so reordering entries changes what is sent.
     */
    val taskStyleList: MutableList<GLItemBean> = arrayListOf()
    val taskScoreTypeList: MutableList<GLItemBean> = arrayListOf()
    val taskScoreStyleList: MutableList<GLItemBean> = arrayListOf()
    /**
     * The position here becomes taskCirculateRuleDTO.createRule, and renderCreateTask indexes back
     * into this list with it, so a loaded createRule must lie in 0..5. Position 0 means no repeat
     * and switches the form to a single deadline.
     */
    val repeatTaskList: MutableList<GLItemBean> = mutableListOf()

    /**
     * Score inputs for the three grade styles. setTaskScoreStyle shows one of them and installs
     * the listener that writes createTaskBean.defaultGrade.
     */
    private lateinit var ratingBar: AppCompatRatingBar
    private lateinit var etInputScore: EditText
    private lateinit var rgScore: GridRadioGroup

    /**
     * 删除
     */
    private lateinit var tvDelete: TextView

    /**
     * 暂存
     */
    private lateinit var tvTempSave: TextView

    /**
     * 提交按钮
     */
    private lateinit var btnCommit: Button

    /**
     * Created at the start of initView, before any listener can fire. It holds managerPostList,
     * subPostList, selectSubPostList and parentTaskList, which the pickers and renderCreateTask
     * read.
     */
    lateinit var presenter: CreateTaskPresenter

    /**
     * type = 1代表我的任务发布，默认是1
     * type = 2是我的模板进入,需要填充模板
     * type = 3代表从草稿进去，需要填充草稿内容
     * type = 4代表分解任务
     */
    @JvmField
    var type = 1

    /**
     * 是否显示标题栏右侧的任务池入口
     */
    @JvmField
    var showRight = true

    /**
     * 分解任务需要用到这个
     */
    @JvmField
    var parentTask: ParentDeposeBean? = null

    /**
     * 用于获取岗位的用户id
     */
    @JvmField
    var subUserId: String? = null

    /**
     * 草稿id
     */
    @JvmField
    var draftId : String? = ""

    /**
     * 模板id
     */
    @JvmField
    var templateId: String? = ""

    override fun getContentViewId(): Int {
        return R.layout.activity_create_task
    }

    /**
     * Binds views and wires listeners, then makes the default picks: original task nature,
     * assessment position 0 and score style position 0. Each of these picks also writes its code
     * into createTaskBean.
     */
    override fun initView() {
        setTitle("分派任务")
        val titleView = titleView
        // 用drawable包裹图片，setCompoundDrawables(left, top, right, bottom)四个参数分别为      图片左侧，上侧，右侧，底侧。 为drawable周围的边界。
        val rightTextView = titleView?.rightTextView
        val rightIcon = getDrawable(R.drawable.icon_task_box)
        // setCompoundDrawables draws with the drawable's own bounds, unlike
        // setCompoundDrawablesWithIntrinsicBounds. The icon therefore gets a 17 x 14 dp box first,
        // or it would have no size.
        rightIcon?.setBounds(
            0,
            0,
            ViewPiexlUtil.dp2px(this, 17f),
            ViewPiexlUtil.dp2px(this, 14f)
        )
        rightTextView?.setCompoundDrawables(
            rightIcon,
            null,
            null,
            null
        )
        rightTextView?.text = "任务池"
        rightTextView?.visibility = View.VISIBLE
        rightTextView?.setOnClickListener {
            // isFastClick swallows a quick second tap so the task pool screen is not opened twice.
            // Navigation uses only the router path, with no extras.
            if (ViewUtils.isFastClick()) return@setOnClickListener
            ARouter.getInstance().build("/gwyattend/activity_task_my_task_pool")
                .navigation()
        }
        presenter = CreateTaskPresenter(this)
        tvTaskSendPost = findViewById(R.id.tv_task_send_post)
        tvTaskReceivePost = findViewById(R.id.tv_task_receive_post)
        tvTaskName = findViewById(R.id.tv_task_name)
        rgDistribute = findViewById(R.id.rg_distribute)
        tvTaskNature = findViewById(R.id.tv_task_style)
        tvTaskRepeat = findViewById(R.id.tv_task_repeat)
        tvTaskScoreType = findViewById(R.id.tv_task_score_type)
        tvTaskScoreSet = findViewById(R.id.tv_task_score_set)
        etTaskDesc = findViewById(R.id.et_task_desc)
        etWorkScore = findViewById(R.id.et_input_work_score)
        tvParentTask = findViewById(R.id.tv_task_relation)
        tvTaskDeadline = findViewById(R.id.tv_task_deadline)
        tvTaskRepeatEnd = findViewById(R.id.tv_task_repeat_end)
        tvTaskRepeatStart = findViewById(R.id.tv_task_repeat_start)
        layoutRepeat = findViewById(R.id.layout_repeat)
        layoutEndTime = findViewById(R.id.layout_end_time)
        tvAddTaskNode = findViewById(R.id.tv_add_task_point)
        rvTaskNode = findViewById(R.id.rv_node_task)
        // Inflated without a parent and added as the adapter's header, so rgTaskRepeat lives
        // inside the RecyclerView rather than in the activity layout.
        val headView = LayoutInflater.from(this).inflate(
            R.layout.item_head_task_node,
            null,
            false
        )
        headView.findViewById<TextView>(R.id.tv_title).text = "任务节点"
        rgTaskRepeat = headView.findViewById(R.id.rg_repeat)
        rvTaskNode.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        taskNodeAdapter = TaskNodeAdapter(this)
        taskNodeAdapter.setNewInstance(taskNodeList)
        taskNodeAdapter.setHeaderView(headView)
        // Deleting when only one node is left is refused with a toast. Otherwise remove(item)
        // drops the first element equal to item, and the whole list is redrawn.
        taskNodeAdapter.setListener(object : TaskNodeAdapter.OnDeleteListener {
            override fun onDeleteAction(item: TaskNode) {
                if (taskNodeList.size == 1) {
                    showToast("该节点不能删除")
                    return
                }
                taskNodeList.remove(item)
                taskNodeAdapter.notifyDataSetChanged()
            }
        })


        // Three node modes. rb_0 empties the list and disables adding, rb_1 marks a repeating task
        // with one node, and rb_2 keeps a plain node list and enables the add button. Switching to
        // rb_1 or rb_2 keeps only the first existing node, or adds a blank TaskNode when the list
        // is empty, so three nodes become one.
        rgTaskRepeat.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rg_repeat_rb_0 -> {
                    // ifLoopTask is true only in rb_1. setNodeInMode and isNewTaskAllowCommit use
                    // it to demand the adapter's loop settings.
                    createTaskBean.ifLoopTask = false
                    taskNodeAdapter.setLoop(false)
                    tvAddTaskNode.isEnabled = false
                    if (!taskNodeList.isEmpty()) {
                        taskNodeList.clear()
                    }
                }
                R.id.rg_repeat_rb_1 -> {
                    createTaskBean.ifLoopTask = true
                    taskNodeAdapter.setLoop(true)
                    tvAddTaskNode.isEnabled = false
                    if (!taskNodeList.isEmpty()) {
                        val node = taskNodeList[0]
                        taskNodeList.clear()
                        taskNodeList.add(node)
                    } else {
                        taskNodeList.add(TaskNode())
                    }
                }
                R.id.rg_repeat_rb_2 -> {
                    createTaskBean.ifLoopTask = false
                    taskNodeAdapter.setLoop(false)
                    tvAddTaskNode.isEnabled = true
                    if (!taskNodeList.isEmpty()) {
                        val node = taskNodeList[0]
                        taskNodeList.clear()
                        taskNodeList.add(node)
                    } else {
                        taskNodeList.add(TaskNode())
                    }
                }
            }
            // One redraw covers all three branches, since each may have trimmed, cleared or grown
            // the shared list.
            taskNodeAdapter.notifyDataSetChanged()
        }

        rvTaskNode.adapter = taskNodeAdapter

        ratingBar = findViewById(R.id.ratingbar)
        etInputScore = findViewById(R.id.et_input_score)
        rgScore = findViewById(R.id.rg_score)

        tvDelete = findViewById(R.id.btn_delete)
        tvTempSave = findViewById(R.id.btn_save)
        btnCommit = findViewById(R.id.btn_submit)


        // Each list is cleared before filling, so repeating this setup leaves one copy of every
        // entry.
        taskStyleList.clear()
        taskStyleList.add(SimpleGLItemBean("原发任务"))
        taskStyleList.add(SimpleGLItemBean("关联任务"))

        taskScoreTypeList.clear()
        taskScoreTypeList.add(SimpleGLItemBean("考评"))
        taskScoreTypeList.add(SimpleGLItemBean("核算"))
        taskScoreTypeList.add(SimpleGLItemBean("考评核算"))

        taskScoreStyleList.clear()
        taskScoreStyleList.add(SimpleGLItemBean("分值评分"))
        taskScoreStyleList.add(SimpleGLItemBean("星级评分"))
        taskScoreStyleList.add(SimpleGLItemBean("优良评分"))

        repeatTaskList.clear()
        repeatTaskList.add(SimpleGLItemBean("不循环创建"))
        repeatTaskList.add(SimpleGLItemBean("每天创建"))
        repeatTaskList.add(SimpleGLItemBean("每周创建"))
        repeatTaskList.add(SimpleGLItemBean("每双周创建"))
        repeatTaskList.add(SimpleGLItemBean("每年重复"))
        repeatTaskList.add(SimpleGLItemBean("每月重复"))

        // Nothing opens while the presenter has no manager posts. The chosen index goes to
        // setSelectManagerPost, which also drops any receiving posts picked for the previous
        // manager post.
        tvTaskSendPost.setOnClickListener { v ->
            // 选择发起人岗位
            val list = presenter.managerPostList
            if (list == null || list.isEmpty()) return@setOnClickListener
            InputManager.hideImm(this, tvTaskSendPost)
            val popWindow = GLPopWindow(
                this@CreateTaskActivity,
                presenter.managerPostList!!,
                GLPopAdapter.GLPopCallback { position ->
                    setSelectManagerPost(position)
                }
            )
            popWindow.setTitle("选择发起人岗位")
            popWindow.showPopupWindow(tvTaskSendPost)
        }

        tvTaskReceivePost.setOnClickListener { v ->
            // 选择接收岗位
            val list = presenter.subPostList
            if (list == null || list.isEmpty()) return@setOnClickListener
            InputManager.hideImm(this, tvTaskReceivePost)
            // With distributeTaskType 2 every sub post is offered. With any other value, posts
            // whose postProperty is 4 are left out. An empty result shows a toast instead of the
            // dialog.
            val filterList: MutableList<SubPostBean> = mutableListOf()
            if (createTaskBean.distributeTaskType == 2) {
                filterList.addAll(presenter.subPostList)
            } else {
                for (subPost: SubPostBean in presenter.subPostList) {
                    if (subPost.postProperty != 4) filterList.add(subPost)
                }
            }

            if (filterList.isEmpty()) {
                showToast("暂无可选岗位")
                return@setOnClickListener
            }
            val dataList: MutableList<BaseNode> = mutableListOf()
            for (item in filterList) {
                val build = BaseMultiNode(0, item, item.showName, null)
                // Posts already in selectSubPostList start ticked; contains compares by
                // SubPostBean equality.
                if (presenter.selectSubPostList.contains(item)) {
                    build.isChecked = true
                }
                dataList.add(build)
            }
            MultiSelectDialog.showDialog(
                this,
                "选择接收岗位",
                dataList,
                object : MultiSelectDialog.OnDialogListener {
                    // Confirm replaces the whole selection with the ticked nodes, keeping only
                    // SubPostBean items. refreshSelectSubPost then rebuilds postUsers and the
                    // label from that selection.
                    override fun onConfirm(selectList: List<BaseNode>) {
                        presenter.selectSubPostList.clear()
                        for (node in selectList) {
                            val item = (node as BaseMultiNode).item
                            if (item is SubPostBean) {
                                presenter.selectSubPostList.add(item)
                            }
                        }
                        refreshSelectSubPost(presenter.selectSubPostList)
                    }
                }
            )
        }

        // Only the label is set to the first option. createRule keeps whatever
        // TaskCirculateRuleDTO starts with until the repeat picker is used.
        tvTaskRepeat.setText(repeatTaskList.get(0).showName)

        // The dialog starts with the current name. Confirm writes both the label and
        // createTaskBean.name, and the bean is read at call time, so a bean swapped in by a
        // template or draft gets the edit. Dismiss ignores the input.
        tvTaskName.setOnClickListener { v ->
            InputViewDialog.Builder(this)
                .setTitle("任务名称")
                .setHint("请输入任务名称")
                .setContent(tvTaskName.getText().toString()).setAbleDismiss(true)
                .setDismissListener(object : InputViewDialog.OnDismissListener {
                    override fun onConfirm(text: String) {
                        tvTaskName.setText(text)  // 更新本地的显示
                        val createTaskDTO = createTaskBean
                        createTaskDTO.name = text // 更新提交任务实体的任务名称
                    }

                    override fun onDismiss(input: String) {}
                }).create().show()
        }

        // When the view reports an overflow, a name that wraps onto more than one line is
        // left-aligned, and a single line stays right-aligned.
        tvTaskName.setListener(object : OverLineTextView.OnOverlieListener {
            override fun onOverLine() {
                if (tvTaskName.lineCount > 1) {
                    tvTaskName.gravity = Gravity.LEFT
                } else {
                    tvTaskName.gravity = Gravity.RIGHT
                }
            }

        })

        // Acts only on taps, because a button checked by code is not pressed. So check() calls
        // here and in renderCreateTask change neither the bean nor the selection. A tap first
        // clears the chosen receiving posts and postUsers, since the offered posts depend on the
        // distribute type. It then sets the type and clears the parent task unless type is 4.
        rgDistribute.setOnCheckedChangeListener { group, checkId ->
            if (!group.findViewById<View>(checkId).isPressed) return@setOnCheckedChangeListener
            presenter.selectSubPostList.clear()
            createTaskBean.postUsers.clear()
            tvTaskReceivePost.setText("")
            when (checkId) {
                R.id.rg_distribute_rb_1 -> {
                    createTaskBean.distributeTaskType = 1
                    clearTask()
                }

                R.id.rg_distribute_rb_2 -> {
                    createTaskBean.distributeTaskType = 2
                    clearTask()
                }
            }
        }

        // Marks button 2 only. Since this is not a tap, the listener returns early, and
        // createTaskBean.distributeTaskType keeps its initial value.
        rgDistribute.check(R.id.rg_distribute_rb_2)

        // Position 0 stores taskNature 1 and hides the parent-task row.
        setTaskNatureAction(0) // 默认选中原发任务
        tvTaskNature.setOnClickListener { v ->
            // 任务性质
            InputManager.hideImm(this@CreateTaskActivity, tvTaskNature)
            val popWindow = GLPopWindow(
                this@CreateTaskActivity,
                taskStyleList,
                GLPopAdapter.GLPopCallback { pos ->
                    setTaskNatureAction(pos)
                }
            )
            popWindow.setTitle("性质")
            popWindow.showPopupWindow(tvTaskNature)
        }

        // 默认选中考评
        setTaskScoreType(0)
        // The picked position goes through setTaskScoreType, which turns the work-hour field and
        // the nodes' hour inputs on or off.
        tvTaskScoreType.setOnClickListener { v ->
            // 考核方式
            InputManager.hideImm(this@CreateTaskActivity, tvTaskScoreType)
            val popWindow = GLPopWindow(
                this@CreateTaskActivity,
                taskScoreTypeList,
                GLPopAdapter.GLPopCallback { pos ->
                    setTaskScoreType(pos)
                }
            )
            popWindow.setTitle("考核方式")
            popWindow.showPopupWindow(tvTaskScoreType)
        }

        etWorkScore.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                try {
                    val value = etWorkScore.text.toString().toDouble()
                    // 超出范围时改写文本，由再次回调写入修正后的值
                    if (value > 150) {
                        etWorkScore.setText("150")
                        return
                    }
                    if (value < 0) {
                        etWorkScore.setText("0")
                        return
                    }
                    createTaskBean.manhour = value
                } catch (e: Exception) {
                    createTaskBean.manhour = null
                    e.printStackTrace()
                }
            }

        })

        // 默认 分值评分
        setTaskScoreStyle(0)
        // The picked style goes through setTaskScoreStyle, which decides which score input shows
        // and how defaultGrade is filled.
        tvTaskScoreSet.setOnClickListener { v ->
            // 评分设置
            InputManager.hideImm(this@CreateTaskActivity, tvTaskScoreSet)
            val popWindow = GLPopWindow(
                this@CreateTaskActivity,
                taskScoreStyleList,
                GLPopAdapter.GLPopCallback { pos ->
                    setTaskScoreStyle(pos)
                }
            )
            popWindow.setTitle("评分设置")
            popWindow.showPopupWindow(tvTaskScoreSet)
        }

        // Copies the text into remark on every change, including setText from renderCreateTask, so
        // the bean holds what is on screen.
        etTaskDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val createTaskDTO = createTaskBean
                createTaskDTO.remark = etTaskDesc.text.toString()
            }

        })

        // Built here from whatever attachments the initial bean carries. renderCreateTask builds
        // it again after a template or draft replaces the bean.
        initFileSelectFragment()

        // Picks one deadline, to the minute, from now up to 20 years ahead. The six setType flags
        // choose the year, month, day, hour, minute and second wheels, so seconds are hidden. The
        // moment goes into endTime as epoch milliseconds and shows as yyyy-MM-dd HH:mm.
        // isNewTaskAllowCommit reads it only when no repeat rule is chosen.
        tvTaskDeadline.setOnClickListener { v ->
            if (ViewUtils.isFastClick()) return@setOnClickListener

            InputManager.hideImm(this@CreateTaskActivity, tvTaskDeadline)
            val curTime = Calendar.getInstance()
            val endTime = Calendar.getInstance()
            endTime.add(Calendar.YEAR, 20)

            val builder = TimePickerBuilder(
                this@CreateTaskActivity
            ) { date, v ->
                createTaskBean.endTime = date.time
                tvTaskDeadline.text =
                    DateHelper.formatDate("yyyy-MM-dd HH:mm", date.time)
            }.setType(booleanArrayOf(true, true, true, true, true, false))
                .setDate(curTime).setRangDate(Calendar.getInstance(), endTime)
            val pwTime = builder.build()
            pwTime.show()
        }

        // Stores the picked position as createRule. Position 0 shows the deadline row and hides
        // repeat start and end. Any other position does the reverse, matching which end time
        // isNewTaskAllowCommit requires.
        tvTaskRepeat.setOnClickListener { v ->
            if (ViewUtils.isFastClick()) return@setOnClickListener

            InputManager.hideImm(this@CreateTaskActivity, tvTaskRepeat)
            val popWindow = GLPopWindow(
                this@CreateTaskActivity,
                repeatTaskList,
                GLPopAdapter.GLPopCallback { pos ->
                    taskCirculateRuleDTO.createRule = pos
                    tvTaskRepeat.text = repeatTaskList.get(pos).showName   // 显示循环规则，0是不循环
                    if (pos == 0) {
                        layoutRepeat.visibility = View.GONE
                        layoutEndTime.visibility = View.VISIBLE
                    } else {
                        layoutRepeat.visibility = View.VISIBLE
                        layoutEndTime.visibility = View.GONE
                    }
                }
            )
            popWindow.setTitle("设置循环规则")
            popWindow.showPopupWindow(tvTaskRepeat)
        }

        // The earliest selectable day is two days after the repeat start, or after today when no
        // start is set, so a start on day D allows D+2 onwards. Only the year, month and day
        // wheels show.
        tvTaskRepeatEnd.setOnClickListener { v ->
            if (ViewUtils.isFastClick()) return@setOnClickListener

            InputManager.hideImm(this@CreateTaskActivity, tvTaskRepeatEnd)
            val curTime = Calendar.getInstance()

            // startTime is kept as a yyyy-MM-dd HH:mm:ss string, so it is parsed back to millis
            // before the shift.
            if (!taskCirculateRuleDTO.startTime.isNullOrEmpty()) {
                curTime.timeInMillis =
                    DateHelper.getTimeByString(
                        taskCirculateRuleDTO.startTime,
                        "yyyy-MM-dd HH:mm:ss"
                    )
            }

            curTime.add(Calendar.DAY_OF_YEAR, 2)
            val endTime = Calendar.getInstance()
            endTime.add(Calendar.YEAR, 20)
            val builder = TimePickerBuilder(
                this@CreateTaskActivity
            ) { date, v ->
                val cal: Calendar = Calendar.getInstance()
                cal.time = date
                // The chosen day is pushed to 23:59:59 so the repeat covers the whole last day.
                // The full string is stored, while the label shows only the date.
                cal[Calendar.HOUR_OF_DAY] = 23
                cal[Calendar.MINUTE] = 59
                cal[Calendar.SECOND] = 59
                taskCirculateRuleDTO.endTime =
                    DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", cal.timeInMillis)
                tvTaskRepeatEnd.text = DateHelper.formatDate(
                    "yyyy-MM-dd",
                    cal.timeInMillis
                )
            }.setType(booleanArrayOf(true, true, true, false, false, false)).setDate(curTime).setRangDate(
                curTime,
                endTime
            )
            val pwTime = builder.build()
            pwTime.show()
        }

        // The start runs from now up to 20 years ahead, to the minute. It is stored as a
        // yyyy-MM-dd HH:mm:ss string, the same format the end picker parses.
        tvTaskRepeatStart.setOnClickListener { v ->
            if (ViewUtils.isFastClick()) return@setOnClickListener

            InputManager.hideImm(this@CreateTaskActivity, tvTaskDeadline)
            val curTime = Calendar.getInstance()
            val endTime = Calendar.getInstance()
            endTime.add(Calendar.YEAR, 20)

            val builder = TimePickerBuilder(
                this@CreateTaskActivity
            ) { date, v ->
                taskCirculateRuleDTO.startTime =
                    DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", date.time)
                tvTaskRepeatStart.text = DateHelper.formatDate(
                    "yyyy-MM-dd HH:mm:ss",
                    date.time
                )
                // 结束时间需晚于开始时间两天，否则清空结束时间
                if (date.time + 2 * 24 * 60 * 60 * 1000L>
                    DateHelper.getTimeByFormatString(
                        taskCirculateRuleDTO.endTime, "yyyy-MM-dd HH:mm:ss"
                    )
                ) {
                    // The margin is 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms. With a start at D
                    // 09:00, an end at D+1 23:59:59 is cleared and an end at D+2 23:59:59 is kept.
                    taskCirculateRuleDTO.endTime = null
                    tvTaskRepeatEnd.text = ""
                }
            }.setType(booleanArrayOf(true, true, true, true, true, false)).setDate(curTime).setRangDate(
                curTime,
                endTime
            )
            val pwTime = builder.build()
            pwTime.show()
        }

        // Adds a blank node. The node-mode listener enables this button only in rb_2 mode.
        tvAddTaskNode.setOnClickListener { v ->
            addTaskNodeAction(2)
        }

        // Works only when draftId is non-blank. After confirmation the presenter deletes the
        // draft, and nothing on the form changes here.
        tvDelete.setOnClickListener { v ->
            val id = draftId
            if (id.isNullOrBlank()) return@setOnClickListener
            IOSDialog.Builder(this@CreateTaskActivity)
                .setTitle("是否确认删除此条任务？")
                .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, which: Int) {
                        presenter.deleteDraft(id)
                    }
                }).setNegativeButton("取消", object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, which: Int) {
                        di.dismiss()
                    }
                }).create().show()
        }

        // A draft needs only a non-blank name, not the checks in isNewTaskAllowCommit.
        // setNodeInMode must still pass, because it validates nodes and loop settings and copies
        // them into the bean.
        tvTempSave.setOnClickListener { v ->
            if (createTaskBean.name.isNullOrBlank())  {
                showToast("任务名称不能为空")
                return@setOnClickListener
            }

            if (!setNodeInMode()) return@setOnClickListener

            IOSDialog.Builder(this@CreateTaskActivity)
                .setMessage("是否确认暂存草稿？")
                .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, which: Int) {
                        // The confirm dialog is dismissed as soon as uploadAttach returns.
                        // postTaskAdd runs only from the upload callback, with true marking a
                        // draft and draftId passed along.
                        UploadUtils.uploadAttach(
                            this@CreateTaskActivity,
                            fragment,
                            object : OnFileCallBack {
                                override fun callBack(attachList: ArrayList<com.selmeria.common.entity.Attachment>) {
                                    // attachList holds every attachment still listed, the draft's
                                    // own and the new ones, so the list is rebuilt from it.
                                    createTaskBean.attachmentList = arrayListOf()
                                    if (!attachList.isNullOrEmpty()) {
                                        for (item in attachList) {
                                            createTaskBean.attachmentList?.add(Attachment(item.fileName, item.fileUrl))
                                        }
                                    }
                                    presenter.postTaskAdd(draftId, true, createTaskBean)
                                }
                            })
                        di.dismiss()
                    }
                }).setNegativeButton("取消", object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, which: Int) {
                        di.dismiss()
                    }
                }).create().show()
        }

        // setNodeInMode runs first because it copies taskCirculateRuleDTO and loopTaskSet into the
        // bean, and isNewTaskAllowCommit reads those copies. In the other order, the end-time and
        // loop checks would see the previous values.
        btnCommit.setOnClickListener { v ->
            if (!setNodeInMode()) return@setOnClickListener
            if (!isNewTaskAllowCommit(createTaskBean)) return@setOnClickListener
            IOSDialog.Builder(this@CreateTaskActivity)
                .setMessage("是否确认派发任务？")
                .setPositiveButton(
                    "确定",
                    DialogInterface.OnClickListener { di, which ->
                        // 先执行附件上传 然后调用创建任务接口
                        UploadUtils.uploadAttach(
                            this@CreateTaskActivity,
                            fragment,
                            object : OnFileCallBack {
                                override fun callBack(attachList: ArrayList<com.selmeria.common.entity.Attachment>) {
                                    // The same rebuild as the draft path, from every attachment
                                    // the fragment still lists. postTaskAdd is then called with
                                    // false to dispatch the task.
                                    createTaskBean.attachmentList = arrayListOf()
                                    if (!attachList.isNullOrEmpty()) {
                                        for (item in attachList) {
                                            createTaskBean.attachmentList?.add(Attachment(item.fileName, item.fileUrl))
                                        }
                                    }
                                    presenter.postTaskAdd(draftId, false, createTaskBean)
                                }
                            })
                        di.dismiss()

                    }).setNegativeButton("取消", object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, which: Int) {
                        di.dismiss()
                    }
                }).create().show()
        }
    }

    /**
     * 清空关联任务（分解任务时保留）
     */
    private fun clearTask() {
        // In type 4 the parent task is fixed from parentTask, so changing the distribute type must
        // not clear it.
        if (type != 4) {
            createTaskBean.parentId=null
            tvParentTask.text = ""
        }
    }

    /**
     * Branches on type. Types 2 and 3 finish when their id is blank, type 4 finishes when
     * parentTask is null, and any other type finishes at once. Template and draft loading starts
     * from onGetManagerPostList, not here, so managerPostList is present when renderCreateTask
     * looks up the issuing post.
     */
    override fun initData() {
        when (type) {
            1 -> {
                if (!showRight) {
                    val titleView = titleView;
                    titleView?.setRightTextVisibility(View.GONE)
                }
                // 获取管理岗
                if (subUserId.isNullOrBlank()) {
                    // A blank subUserId asks without auto-selection. A given one passes true, so
                    // onGetManagerPostList selects the first post.
                    presenter.getMyManagerPost(subUserId, false)
                } else {
                    presenter.getMyManagerPost(subUserId, true)
                }
            }
            // 模板进来
            2 -> {
                val titleView = titleView
                titleView?.setRightTextVisibility(View.GONE)
                if (templateId.isNullOrBlank()) {
                    finish()
                }
                presenter.getMyManagerPost(subUserId, false)
            }
            // 草稿进来
            3 -> {
                val titleView =titleView;
                titleView?.setRightTextVisibility(View.GONE)
                if (draftId.isNullOrBlank()) {
                    finish()
                }
                setTitle("我的草稿")
                tvDelete.visibility = View.VISIBLE
                presenter.getMyManagerPost(subUserId, false)
            }
            // 分解任务进来
            4 -> {
                // Decomposition. The issuing post comes from parentTask and its picker is removed,
                // and receiving posts load for the parent's post. The nature is fixed to
                // associated, with the parent task filled in and locked, and draft saving is
                // hidden.
                val titleView = titleView
                titleView?.setRightTextVisibility(View.GONE)
                setTitle("分解")
                if (parentTask == null) {
                    finish()
                    return
                }
                createTaskBean.setManagerPost(parentTask!!)
                tvTaskSendPost.setText("${createTaskBean.issueDepartmentName}-${createTaskBean.issuePostName}")
                tvTaskSendPost.setOnClickListener(null)
                presenter.getMySubPostList(subUserId, parentTask!!.postId)
                if (parentTask!!.distributeTaskType == 2) {
                    // 分派方式不可修改
                    ViewUtils.setRadioGroupEnable(rgDistribute, false)
                }
                createTaskBean.taskNature = 2
                setTaskNatureAction(1)
                tvTaskNature.setOnClickListener(null)
                tvParentTask.visibility = View.VISIBLE
                // Must follow setTaskNatureAction(1), which installs a parent-task picker on this
                // view. Clearing the listener afterwards keeps the parent fixed.
                tvParentTask.setOnClickListener(null)
                tvParentTask.setText(parentTask!!.parentTaskName)
                createTaskBean.parentId = parentTask!!.parentTaskId
                btnCommit.text = "确认"
                tvTempSave.visibility = View.GONE
            }
            else -> {
                finish()
            }
        }
    }

    /**
     * 校验节点及循环设置，并写入提交实体
     */
    private fun setNodeInMode(): Boolean {
        // Checks every node in turn and stops at the first problem, showing one toast. Every node
        // needs nodeTime and a non-blank name. Under assessment codes 2 and 3 it also needs
        // manhour. An empty list skips these checks, and taskNodes is set to the empty list.
        if (taskNodeList.isNotEmpty()) {
            for (node in taskNodeList) {
                if (node.nodeTime == null) {
                    showToast("节点时间不能为空")
                    return false
                }
                // The null-safe compare fails both a null name and a blank one.
                if (node.name?.isBlank() != false) {
                    showToast("节点名称不能为空")
                    return false
                }
                if (createTaskBean.assessmentMethod == 2 ||
                    createTaskBean.assessmentMethod == 3
                ) {
                    if (node.manhour == null) {
                        showToast("节点工时不能为空")
                        return false
                    }
                }
            }

        }
        // Assigns the list itself, not a copy, so later edits to taskNodeList also show in the
        // bean.
        createTaskBean.taskNodes = taskNodeList
        // For a repeating task, the adapter's loop settings must name a loopType. loopType 4 also
        // needs loopFrequency and loopUnit, and units 2 and 3 also need at least one entry in
        // days.
        if (createTaskBean.ifLoopTask ) {
            val loopTaskSet = taskNodeAdapter.getLoopReviewSet()
            if (loopTaskSet.loopType == null) {
                showToast("请选择重复规则")
                return false
            }

            if (loopTaskSet.loopType == 4) {
                if (loopTaskSet.loopFrequency == null || loopTaskSet.loopUnit == null) {
                    showToast("请选择重复规则")
                    return false
                }

                if (loopTaskSet.loopUnit == 2 ||
                    loopTaskSet.loopUnit == 3
                ) {
                    if (loopTaskSet.days.isNullOrEmpty()) {
                        showToast("请选择重复日期")
                        return false
                    }
                }
            }
        }
        // ifLoopReview gets the same checks against the same getLoopReviewSet result.
        if (createTaskBean.ifLoopReview ) {
            val loopTaskSet = taskNodeAdapter.getLoopReviewSet()
            if (loopTaskSet.loopType == null) {
                showToast("请选择重复规则")
                return false
            }

            if (loopTaskSet.loopType == 4) {
                if (loopTaskSet.loopFrequency == null || loopTaskSet.loopUnit == null) {
                    showToast("请选择重复规则")
                    return false
                }

                if (loopTaskSet.loopUnit == 2 ||
                    loopTaskSet.loopUnit == 3
                ) {
                    if (loopTaskSet.days.isNullOrEmpty()) {
                        showToast("请选择重复日期")
                        return false
                    }
                }
            }
        }


        // Both rule objects are copied in even when no repeat is chosen, so the bean carries the
        // current picker state.
        createTaskBean.taskCirculateRuleDTO = taskCirculateRuleDTO

        createTaskBean.loopTaskSet = taskNodeAdapter.getLoopReviewSet()
        // startTime is stamped with the moment of the save or commit tap, not a picked time.
        createTaskBean.startTime = System.currentTimeMillis()

        return true
    }

    /**
     * 添加任务节点
     */
    private fun addTaskNodeAction(type: Int) {
        // Only the value 2 adds a node; any other value does nothing. The parameter shadows the
        // activity's type field.
        when (type) {
            2 ->
            {
                taskNodeList.add(TaskNode())
                taskNodeAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 初始化附件选择Fragment
     */
    private fun initFileSelectFragment() {
        // Allows at most five attachments. Attachments already in the bean become the common
        // Attachment type with name, url and 0L, and are passed as attachment_list.
        fragment = FileSelectFragment()
        fragment.setmMaxCount(5)
        val args = Bundle()
        args.putInt("mode", 2)
        args.putString("name", "附件上传")
        val nativeAttachList = createTaskBean.attachmentList
        if (nativeAttachList != null && nativeAttachList.isNotEmpty()) {
            val attachmentList = ArrayList<com.selmeria.common.entity.Attachment>()
            for (attachment in nativeAttachList) {
                attachmentList.add(
                    com.selmeria.common.entity.Attachment(
                        attachment.name,
                        attachment.url,
                        0L
                    )
                )
            }
            args.putParcelableArrayList("attachment_list", attachmentList)
        }

        fragment.arguments = args
        val fm = supportFragmentManager
        val fragmentTransaction = fm.beginTransaction()
        // replace under a fixed tag drops any earlier instance. The fragment field points at the
        // newest one, which both upload calls read.
        fragmentTransaction.replace(
            R.id.attachment_layout,
            fragment,
            FileSelectFragment::class.java.simpleName
        )
        fragmentTransaction.commit()
    }

    /**
     * Stores taskNature as position + 1. Position 0 hides the parent-task row without clearing
     * parentId. Position 1 shows the row and installs the parent picker.
     */
    private fun setTaskNatureAction(pos: Int) {
        tvTaskNature.setText(taskStyleList.get(pos).showName)
        createTaskBean.taskNature = pos + 1
        if (pos == 0) {
            tvParentTask.visibility = View.GONE
        } else {
            tvParentTask.visibility = View.VISIBLE
            tvParentTask.setOnClickListener { v ->
                // 关联任务
                val parentDto: List<ParentTaskBean>? = presenter.parentTaskList
                if (parentDto == null || parentDto.isEmpty()) {
                    showToast("没有可关联任务列表")
                    return@setOnClickListener
                }
                val list: MutableList<ParentTaskBean> = java.util.ArrayList()
                // With distributeTaskType 2 every candidate parent is offered. Otherwise only
                // parents whose own distributeTaskType is 1 are offered. An empty result shows a
                // toast.
                if (createTaskBean.distributeTaskType == 2) {
                    list.addAll(parentDto)
                } else {
                    for (item in parentDto) {
                        if (item.distributeTaskType == 1) list.add(item)
                    }
                }
                if (list.isEmpty()) {
                    showToast("没有可关联任务列表")
                    return@setOnClickListener
                }
                val popWindow = GLPopWindow(
                    this@CreateTaskActivity,
                    list,
                    GLPopAdapter.GLPopCallback { index ->
                        tvParentTask.setText(list[index].showName)
                        // Only the label and parentId change. onGetParentTaskList resolves a label
                        // for a parentId set some other way.
                        createTaskBean.parentId = list[index].taskId
                    }
                )
                popWindow.showPopupWindow(tvParentTask)
            }
        }
    }

    /**
     * Stores assessmentMethod as position + 1, giving 1, 2 or 3. Positions 1 and 2 show the
     * work-hour field and the nodes' hour inputs, which setNodeInMode then requires. Positions 0
     * and 2 show the grade style block.
     */
    private fun setTaskScoreType(pos: Int) {
        tvTaskScoreType.setText(taskScoreTypeList.get(pos).showName)
        createTaskBean.assessmentMethod = pos + 1
        when (pos) {
            0 // 考评
            -> {
                etWorkScore.visibility = View.GONE
                taskNodeAdapter.setShowManHour(false)
                findViewById<View>(R.id.layout_score_style).visibility = View.VISIBLE
            }

            1 // 核算
            -> {
                etWorkScore.visibility = View.VISIBLE
                taskNodeAdapter.setShowManHour(true)
                findViewById<View>(R.id.layout_score_style).visibility = View.GONE
            }

            2 -> { // 考评核算
                etWorkScore.visibility = View.VISIBLE
                taskNodeAdapter.setShowManHour(true)
                findViewById<View>(R.id.layout_score_style).visibility = View.VISIBLE
            }
        }
        taskNodeAdapter.notifyDataSetChanged()
    }

    /**
     * Stores gradeType as the position itself, then shows one input. The value input clamps to
     * 0..150 like the work-hour field and stores the truncated int, so 87.6 becomes 87. Invalid
     * text leaves defaultGrade as it was.
     */
    private fun setTaskScoreStyle(pos: Int) {
        createTaskBean.gradeType = pos
        tvTaskScoreSet.setText(taskScoreStyleList.get(pos).showName)
        when (pos) {
            0 /*分值评分*/
            -> {
                etInputScore.visibility = View.VISIBLE
                ratingBar.visibility = View.GONE
                rgScore.visibility = View.GONE

                etInputScore.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        try {
                            val value = etInputScore.text.toString().toDouble()
                            // 超出范围时改写文本，由再次回调写入修正后的值
                            if (value > 150) {
                                etInputScore.setText("150")
                                return
                            }
                            if (value < 0) {
                                etInputScore.setText("0")
                                return
                            }
                            createTaskBean.defaultGrade = value.toInt()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }

            1 -> // 星级评分
            {
                etInputScore.visibility = View.GONE
                ratingBar.visibility = View.VISIBLE
                rgScore.visibility = View.GONE
                ratingBar.rating = 5f
                // Each star counts 20, so four stars store 80. The bar starts at 5, but
                // defaultGrade is written only on a user change.
                ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                    if (fromUser) {
                        createTaskBean.defaultGrade = rating.toInt() * 20
                    }
                }
            }

            2 -> // 优良评分
            {
                etInputScore.visibility = View.GONE
                ratingBar.visibility = View.GONE
                rgScore.visibility = View.VISIBLE
                // Each grade button maps to a fixed grade, from 100 for rb_1 down to 20 for rb_5.
                // renderCreateTask maps back the same way.
                rgScore.setOnCheckedChangeListener { group, checkId ->
                    when (checkId) {
                        R.id.rg_score_rb_1 -> createTaskBean.defaultGrade = 100
                        R.id.rg_score_rb_2 -> createTaskBean.defaultGrade = 80
                        R.id.rg_score_rb_3 -> createTaskBean.defaultGrade = 60
                        R.id.rg_score_rb_4 -> createTaskBean.defaultGrade = 40
                        R.id.rg_score_rb_5 -> createTaskBean.defaultGrade = 20
                    }
                }
            }
        }
    }

    /**
     * Whatever index was picked, the receiving posts are cleared, since they belong to the
     * previous manager post.
     */
    private fun setSelectManagerPost(position: Int) {
        selectManagerPost = presenter.managerPostList.get(position)
        if (selectManagerPost != null) {
            showSelectManagePost()
        }
        clearReceivePost()
    }

    /**
     * Writes the post into the bean, then asks for that post's sub posts and parent tasks. Their
     * answers arrive in onGetSubPostList and onGetParentTaskList. Both callers check
     * selectManagerPost for null first.
     */
    private fun showSelectManagePost() {
        createTaskBean.setManagerPost(selectManagerPost!!)
        tvTaskSendPost.setText(selectManagerPost!!.showName)
        presenter.getMySubPostList(subUserId, selectManagerPost!!.postId)
        presenter.getMyParentTaskList(selectManagerPost!!.postId)
    }

    private fun clearReceivePost() {
        tvTaskReceivePost.setText("")
        presenter.selectSubPostList.clear()
        createTaskBean.postUsers.clear()
    }

    /**
     * Rebuilds postUsers from scratch, with one PostUser per post, and joins the names with 、, so
     * posts A and B show as A、B. The separator is added only once the text is non-blank.
     */
    internal fun refreshSelectSubPost(selectSubPostList: List<SubPostBean>) {
        val str = StringBuilder()
        val list: MutableList<PostUser> = mutableListOf()
        for (item in selectSubPostList) {
            if (str.isBlank()) {
                str.append(item.showName)
            } else {
                str.append("、").append(item.showName)
            }
            list.add(PostUser(item))
        }
        createTaskBean.postUsers = list
        tvTaskReceivePost.text = str.toString()
    }

    /**
     * The manager post now chosen, set by the picker, by auto-selection or by renderCreateTask's
     * lookup.
     */
    var selectManagerPost: ManagerPostBean? = null

    /**
     * 派发任务Dto
     */
    internal var createTaskBean: NewTaskCreateDTO = NewTaskCreateDTO()

    /**
     * 循环任务设置
     */
    var taskCirculateRuleDTO: TaskCirculateRuleDTO = TaskCirculateRuleDTO()

    /**
     * Replaces the whole bean with one built from the template. Listeners read the property each
     * time, so from here on they write into the new bean. A null result is ignored.
     */
    override fun onGetTemplateInfo(templateInfo: TaskTemplateInfo?) {
        if (templateInfo == null) return
        createTaskBean = NewTaskCreateDTO(templateInfo)  // 这个将模板的数据赋值给了创建任务的bean

        renderCreateTask(createTaskBean)
    }

    /**
     * Uses the draft's DTO directly as the new bean and repaints the form from it; a null result
     * is ignored.
     */
    override fun onGetDraftDetail(draftDetail: TaskDraftDetail?) {
        if (draftDetail == null) return
        createTaskBean = draftDetail.newTaskCreateDTO
        renderCreateTask(createTaskBean)
    }

    /**
     * 渲染创建任务
     * @param taskBean NewTaskCreateDTO
     */
    private fun renderCreateTask(taskBean: NewTaskCreateDTO) {
        // 分派方式
        when (taskBean.distributeTaskType) {
            // check() here does not update the bean, because the listener acts only on taps. The
            // bean already holds distributeTaskType.
            1 -> {
                rgDistribute.check(R.id.rg_distribute_rb_1)
            }
            else -> {
                rgDistribute.check(R.id.rg_distribute_rb_2)
            }
        }

        // 发起岗位
        if (taskBean.issuePostId?.isBlank() == false) {
            // Looks for the loaded issuing post among the fetched manager posts, keeping the last
            // match. When none matches and none was chosen before, the send post stays empty, and
            // no sub posts or parent tasks are requested.
            for (managerPost in presenter.managerPostList) {
                if (managerPost.postId == taskBean.issuePostId) {
                    selectManagerPost = managerPost
                }
            }
            if (selectManagerPost != null) {
                showSelectManagePost()
            }

        }

        // 接收岗位
        if (!taskBean.postUsers.isNullOrEmpty()) {
            // Only the label is built, as postName(userName) joined by 、. postUsers stay as loaded
            // and selectSubPostList is not filled, so the receiving picker opens with nothing
            // ticked.
            val str = StringBuilder()
            for (item in taskBean.postUsers) {
                if (str.isBlank()) {
                    str.append("${item.postName}(${item.userName})")
                } else {
                    str.append("、").append("${item.postName}(${item.userName})")
                }
            }
            tvTaskReceivePost.text = str.toString()
        }

        // 任务名称
        taskBean.name.let {
            tvTaskName.text = it ?: ""
        }

        // 循环任务设置
        val taskCirculateRuleDTO = taskBean.taskCirculateRuleDTO
        if (taskCirculateRuleDTO != null) {
            // The loaded rule replaces the activity's rule object. Its createRule must be a valid
            // index into repeatTaskList.
            this.taskCirculateRuleDTO = taskCirculateRuleDTO
            tvTaskRepeat.text =
                repeatTaskList[this.taskCirculateRuleDTO.createRule].showName// 显示循环规则，0是不循环
            if (this.taskCirculateRuleDTO.createRule == 0) {
                layoutRepeat.visibility = View.GONE
                layoutEndTime.visibility = View.VISIBLE
            } else {
                layoutRepeat.visibility = View.VISIBLE
                layoutEndTime.visibility = View.GONE
            }

            // 截至时间
            val endTime =
                taskBean.endTime
            // The deadline and repeat labels are filled only when the loaded bean has a rule
            // object. The end label reformats the stored string to the date only.
            tvTaskDeadline.text =
                if (endTime != null) DateHelper.formatDate("yyyy-MM-dd HH:mm", endTime) else null
            tvTaskRepeatStart.text = this.taskCirculateRuleDTO.startTime
            tvTaskRepeatEnd.text =
                DateHelper.formatDate(
                    this.taskCirculateRuleDTO.endTime,
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd"
                )

        }

        // 任务性质
        when (taskBean.taskNature) {
            // Nature and assessment go through the same setters as the pickers, so the bean's
            // codes are written again from the positions.
            2 -> setTaskNatureAction(1)
            else -> setTaskNatureAction(0)
        }
        // 考评方式
        when (taskBean.assessmentMethod) {
            2 -> {
                setTaskScoreType(1)
                // setText fires the work-hour watcher, which parses manhour back, clamped to
                // 0..150. An empty string leaves manhour null.
                etWorkScore.setText(taskBean.manhour?.toString() ?: "")
            }

            3 -> {
                setTaskScoreType(2)
                etWorkScore.setText(taskBean.manhour?.toString() ?: "")
            }

            else -> setTaskScoreType(0)
        }

        // 评分设置
        when (taskBean.gradeType) {
            // Grade views are set directly here, not through setTaskScoreStyle. The star rating
            // uses integer division, so a grade of 70 shows 3 stars.
            1 -> {
                etInputScore.visibility = View.GONE
                ratingBar.visibility = View.VISIBLE
                rgScore.visibility = View.GONE
                ratingBar.rating = (taskBean.defaultGrade / 20).toFloat()
            }

            2 -> {
                etInputScore.visibility = View.GONE
                ratingBar.visibility = View.GONE
                rgScore.visibility = View.VISIBLE
                rgScore.clearCheck()
                // A grade that is not one of 20, 40, 60, 80 or 100 checks rb_1.
                when (taskBean.defaultGrade) {
                    20 -> rgScore.check(R.id.rg_score_rb_5)
                    40 -> rgScore.check(R.id.rg_score_rb_4)
                    60 -> rgScore.check(R.id.rg_score_rb_3)
                    80 -> rgScore.check(R.id.rg_score_rb_2)
                    100 -> rgScore.check(R.id.rg_score_rb_1)
                    else -> rgScore.check(R.id.rg_score_rb_1)
                }
                ratingBar.rating = (taskBean.defaultGrade / 20).toFloat()
            }

            0 -> {
                etInputScore.visibility = View.VISIBLE
                ratingBar.visibility = View.GONE
                rgScore.visibility = View.GONE
                // setText fires the value watcher that setTaskScoreStyle(0) installed in initView,
                // which writes the grade back, clamped to 0..150.
                etInputScore.setText(taskBean.defaultGrade.toString())
            }
        }

        taskBean.remark.let { etTaskDesc.setText(it ?: "") }

        // 附件
        initFileSelectFragment()

        // 节点模式
        if (taskBean.ifLoopTask) {
            // check() fires the node-mode listener only when the checked id changes, and that
            // listener may trim or clear taskNodeList. So the loaded nodes are put back after it.
            rgTaskRepeat.check(R.id.rg_repeat_rb_1)
        } else if (!taskBean.taskNodes.isNullOrEmpty()) {
            rgTaskRepeat.check(R.id.rg_repeat_rb_2)

        } else {
            rgTaskRepeat.check(R.id.rg_repeat_rb_0)
        }
        val loopTaskSet = taskBean.loopTaskSet
        if (loopTaskSet != null) {
            // The loop settings go into the adapter, which setNodeInMode reads back.
            taskNodeAdapter.setLoopReviewSet(loopTaskSet)
        }

        // 普通节点
        taskNodeList.clear()
        val taskNodes = taskBean.taskNodes
        // Replaces whatever the mode listener left with the loaded nodes, for example all three
        // nodes of a multi-node draft.
        taskNodeList.addAll(taskNodes)
        taskNodeAdapter.notifyDataSetChanged()
    }

    /**
     * Used only to show the name of a parentId already set. When several items share the id, the
     * last one's name shows. The list is not stored here.
     */
    override fun onGetParentTaskList(parentList: List<ParentTaskBean>?) {
        if (!createTaskBean.parentId.isNullOrBlank()) {
            if (parentList == null || parentList.isEmpty()) {
                return
            }
            for (item in parentList) {
                if (item.taskId == createTaskBean.parentId) {
                    tvParentTask.text = item.name
                }
            }
        }
    }

    /**
     * Any new sub post list resets the current selection. The picker reads the list from
     * presenter.subPostList.
     */
    override fun onGetSubPostList(subPostList: List<SubPostBean>?) {
        presenter.selectSubPostList.clear()
    }

    /**
     * Auto-selects index 0 through setSelectManagerPost, which reads presenter.managerPostList
     * rather than this parameter. Then, for a template or draft, it starts loading the saved data
     * now that the manager posts are known.
     */
    override fun onGetManagerPostList(
        managerPostList: List<ManagerPostBean>?,
        needSelectFirst: Boolean
    ) {
        if (needSelectFirst) {
            if (managerPostList != null && managerPostList.isNotEmpty()) {
                setSelectManagerPost(0)
            }
        }

        when (type) {
            2 -> {
                templateId?.let { presenter.getTaskTemplateInfo(it) }
            }

            3 -> {
                draftId?.let { presenter.getTaskDraftDetail(it) }
            }
        }
    }


    override fun showFinish() {
        finish()
    }

    /**
     * Checks in a fixed order and stops at the first failure with one toast. The order is issuing
     * post, receiving posts, end time, name, description, parent task for an associated task, then
     * loop settings.
     */
    private fun isNewTaskAllowCommit(createTaskBean: NewTaskCreateDTO): Boolean {
        if (createTaskBean.issuePostId?.isBlank() != false) {
            showToast("请选择管理岗")
            return false
        }

        if (createTaskBean.postUsers.isEmpty()) {
            showToast("请选择任务接收岗")
            return false
        }

        // Every task needs an end: a task without repeat its endTime (0 counts as unset), a
        // repeating task, whose endTime field is hidden, the end date of its repeat.
        val circulateRule = createTaskBean.taskCirculateRuleDTO
        if (if (circulateRule != null && circulateRule.createRule != 0) circulateRule.endTime.isNullOrEmpty()
            else createTaskBean.endTime == null || createTaskBean.endTime!! == 0L) {
            showToast("请选择结束时间")
            return false
        }

        if (createTaskBean.name?.isBlank() != false) {
            showToast("请输入任务名称")
            return false
        }

        if (createTaskBean.remark.isNullOrBlank()) {
            showToast("请填写任务描述")
            return false
        }

        // taskNature 2 is picker position 1, the associated task, which needs a non-blank
        // parentId.
        if (createTaskBean.taskNature == 2) {
            if (createTaskBean.parentId?.isBlank() != false) {
                showToast("请选择关联任务")
                return false
            }
        }

        // loopTaskSet is assigned by setNodeInMode just before this check runs on commit.
        if (createTaskBean.ifLoopTask ) {
            if (createTaskBean.loopTaskSet == null) {
                showToast("重复节点需要选择节点规则")
                return false
            }
        }

        if (createTaskBean.ifLoopReview ) {
            if (createTaskBean.loopReviewSet == null) {
                showToast("重复节点需要选择节点规则")
                return false
            }
        }

        return true
    }

    /**
     * The activity itself serves as the context that the view interface asks for.
     */
    override val context: Context get() {
        return this;
    }

    override fun showMessage(msg: String?) {
        showToast(msg)
    }
}
