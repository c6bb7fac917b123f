/*
 * Binds draft tasks to rows that show one labelled line per task field. Each line is hidden when
 * the matching flag in the current MyReceiveTaskPoolConfig is 0. setTaskConfig swaps that config
 * and redraws every row. convert falls back to a freshly built default config if none has been
 * set.
 */
package com.syderen.newtask.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.newtask.entity.DraftsListBean
import com.syderen.newtask.entity.MyReceiveTaskPoolConfig
import com.selmeria.attendance.R

class DraftsListAdapter : BaseQuickAdapter<DraftsListBean, BaseViewHolder>(R.layout.item_drafts) {

    /**
     * Null until setTaskConfig is called or the first row is bound.
     */
    private var taskConfig: MyReceiveTaskPoolConfig? = null

    /**
     * Passing null is allowed; the next bind then replaces it with a default config.
     */
    fun setTaskConfig(taskConfig: MyReceiveTaskPoolConfig?) {
        this.taskConfig = taskConfig
        notifyDataSetChanged()
    }

    /**
     * Lazily creates the config, then fills every labelled line. The cycle badge is shown only
     * when both the draft and the config have cycleTask equal to 1.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: DraftsListBean) {
        if (taskConfig == null) {
            taskConfig = MyReceiveTaskPoolConfig()
        }
        holder.setText(R.id.tv_name,item.name)

        val taskMenu = holder.getView<AppCompatTextView>(R.id.tv_overdue)
        // Rows are recycled, so the badge is reset to hidden before deciding whether this draft
        // needs it.
        taskMenu.visibility = View.GONE
        when(item.cycleTask){
            0->{
                taskMenu.visibility = View.GONE
            }
            1->{
                if (taskConfig!!.cycleTask == 1){
                    taskMenu.visibility = View.VISIBLE
                    taskMenu.setBackgroundResource(R.drawable.bg_text_green)
                }

            }
        }


        // The receiver summary is the first post user as "userName-postName", with "..." appended
        // when there are more. Three users give something like "user1-post1...", and no users give
        // "-".
        val receiverPost = StringBuilder()
        if (item.postUsers.isNotEmpty()){
            item.postUsers[0].apply {
                receiverPost.append("$userName-$postName")
                if (item.postUsers.size>1) receiverPost.append("...")
            }
        }else{
            receiverPost.append("-")
        }
        val endTime = item.endTime
        // distributeTaskType 1 gives the management label and any other value the execution label.
        // taskNode maps 0, 1 and 2 to the none, custom and cycle labels, and anything else to
        // blank. A null manhour prints "-", and a null endTime prints nothing after its label.
        // Each setGone below hides its line when the config flag for that field is 0.
        holder.setText(R.id.tv_org_name,"公司名称:${item.orgName}")
            .setText(R.id.tv_dept_name,"部门名称:${item.issueDepartmentName}")
            .setText(R.id.tv_task_send_post,"发起岗位:${item.issueUserName}-${item.issuePostName}")
            .setText(R.id.tv_task_receive_post,"接收岗位:${receiverPost}")
            .setText(R.id.tv_task_distribute,"派发类型:${if (item.distributeTaskType == 1) "管理任务" else "执行任务"}")
            .setText(R.id.tv_task_nature,"任务性质:${item.taskNatureDesc}")
            .setText(R.id.tv_task_node,"任务节点:${when(item.taskNode){
                0->"无节点"
                1->"自定义节点"
                2->"循环节点"
                else->""
            }}")
            .setText(R.id.tv_task_assessment_method,"考核方式:${item.assessmentMethodDesc}")
            .setText(R.id.tv_task_manhour,"工分:${item.manhour?.toString() ?: "-"}")
            .setText(R.id.tv_task_grade,"评分:${item.grade}")
            .setText(R.id.tv_task_end_time,"任务时间:${ if (endTime == null) "" else endTime}")

            .setGone(R.id.tv_org_name,taskConfig!!.orgName==0)
            .setGone(R.id.tv_dept_name,taskConfig!!.issueDepartmentName == 0)
            .setGone(R.id.tv_task_send_post,taskConfig!!.issuePostName == 0)
            .setGone(R.id.tv_task_receive_post,taskConfig!!.receivePostName == 0)
            .setGone(R.id.tv_task_distribute,taskConfig!!.distributeTaskType == 0)
            .setGone(R.id.tv_task_nature,taskConfig!!.taskNatureName == 0)
            .setGone(R.id.tv_task_node,taskConfig!!.taskNode == 0)
            .setGone(R.id.tv_task_assessment_method,taskConfig!!.assessmentMethod == 0)
            .setGone(R.id.tv_task_manhour,taskConfig!!.manhour == 0)
            .setGone(R.id.tv_task_grade,taskConfig!!.grade == 0)
            .setGone(R.id.tv_task_end_time,taskConfig!!.endTime == 0)
    }
}
