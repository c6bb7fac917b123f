/*
 * Shows a read-only list of approval steps that the caller passes in as a parcelable list, so
 * nothing is fetched and initData stays empty. Each Step becomes one row through StepAdapter,
 * which also turns the numeric step status into its label.
 */
package com.selmeria.affair.inspecthousehold

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.AffairStepConst
import com.selmeria.affair.R
import com.selmeria.affair.entity.Step
import com.selmeria.base.BaseTitleActivity

/**
 * 审批记录: lists the approval steps handed over in the "data" extra, one row per step with who
 * handled it, the outcome and the suggestion.
 */
class InspectApproveStepActivity : BaseTitleActivity() {

    override fun getContentViewId(): Int = R.layout.activity_inspect_approve_step

    override fun initView() {
        setTitle("审批记录")
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // A missing "data" extra gives an empty list, so the screen shows no rows and does not
        // fail.
        val steps: ArrayList<Step> = intent.getParcelableArrayListExtra("data") ?: ArrayList()
        recyclerView.adapter = StepAdapter().apply { setList(steps) }
    }

    override fun initData() {
    }

    private class StepAdapter : BaseQuickAdapter<Step, BaseViewHolder>(R.layout.affair_item_approve_step) {
        override fun convert(holder: BaseViewHolder, item: Step) {
            // The post line joins organisation, department and post with hyphens. Suggestion and
            // time fall back to empty text when they are null.
            holder.setText(R.id.tv_name, item.stepUserName)
                .setText(R.id.tv_post, "${item.stepOrgName}-${item.stepDepartmentName}-${item.stepPostName}")
                .setText(R.id.tv_status, statusName(item.stepStatus))
                .setText(R.id.tv_suggestion, item.suggestion ?: "")
                .setText(R.id.tv_time, item.time ?: "")
        }

        /**
         * Maps the AffairStepConst status codes to their labels. Any other value shows an empty
         * status rather than a number.
         */
        private fun statusName(status: Int): String = when (status) {
            AffairStepConst.StepStatus.TYPE_PROCESSING -> "审批中"
            AffairStepConst.StepStatus.TYPE_PASS -> "同意"
            AffairStepConst.StepStatus.TYPE_REFUSE -> "拒绝"
            AffairStepConst.StepStatus.TYPE_BACK -> "退回"
            AffairStepConst.StepStatus.TYPE_END -> "结束"
            else -> ""
        }
    }
}
