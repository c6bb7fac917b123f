/*
 * Shows the processing history of one form as a vertical list. Each ApproveHi in
 * formDetail.approveHis becomes one row, whose title, person line and optional result and remark
 * lines depend on the entry's numeric status. formDetail is not filled here: it is assigned from
 * outside, as the ARouter injector does from the data intent extra. initView reads it once, so it
 * must be set before initView runs. Remarks are parsed from the entry's form values, whose value
 * strings hold JSON.
 */
package com.selmeria.affair.signet

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.base.BaseActivity
import com.selmeria.common.view.DateUtil
import com.selmeria.entry.entity.ApproveHi
import com.selmeria.entry.entity.FormDetail
import com.selmeria.entry.entity.Value

import org.json.JSONObject

class ApproveHisActivity : BaseActivity() {
    private lateinit var recycleView: RecyclerView

    /**
     * A public Java field, so the injector can assign it directly. While it is unset, initView
     * passes null to setList instead of the history entries.
     */
    @JvmField
    var formDetail: FormDetail? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_approve_his
    }

    override fun initView() {
        setTitle("事务处理记录")
        // recycleView is lateinit and assigned only here, so it must not be read before initView
        // has run.
        recycleView = findViewById(R.id.recycler_view)
        // Vertical and not reversed, so rows keep the order of approveHis.
        recycleView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        val adapter = Adapter()
        adapter.setList(formDetail?.approveHis)
        recycleView.setAdapter(adapter)
    }

    /**
     * Does nothing; all setup happens in initView from formDetail.
     */
    override fun initData() {}

    private class Adapter :
        BaseQuickAdapter<ApproveHi, BaseViewHolder>(R.layout.item_approve_his) {
        /**
         * Maps each status code to a title, an actor line and a result line. Codes not listed,
         * such as 8 and 9, show only the form name and hide the result lines, so a recycled
         * holder keeps nothing of the row it showed before.
         */
        override fun convert(holder: BaseViewHolder, item: ApproveHi) {
            // Set before the status switch, so every row shows the time whatever its status.
            // createTime is passed to DateUtil as a string.
            holder.setText(R.id.tv_time, DateUtil.timeStamp3Format(item.createTime.toString()))
            when (item.status) {
                0 -> {
                    holder.setText(R.id.tv_title, "发起-" + item.formName)
                    // Statuses 0 and 7 build the person line from startUserInfo, read without a
                    // null check. The other listed statuses use approveUserInfo through safe
                    // calls.
                    holder.setText(
                        R.id.tv_name,
                        "发起人：" + item.startUserInfo.orgName + "/" + item.startUserInfo.deptName + "/" + item.startUserInfo.postName + "/" + item.startUserInfo.userName
                    )
                    holder.getView<View>(R.id.tv_poster).visibility = View.GONE
                    holder.getView<View>(R.id.tv_remark).visibility = View.GONE
                }
                1 -> {
                    // Status 1 hides both result lines and reads no remark, like status 0, but
                    // names approveUserInfo.
                    holder.setText(R.id.tv_title, "待处理-" + item.formName)
                    holder.getView<View>(R.id.tv_poster).visibility = View.GONE
                    holder.getView<View>(R.id.tv_remark).visibility = View.GONE
                    holder.setText(
                        R.id.tv_name,
                        "处理人：" + item.approveUserInfo?.orgName + "/" + item.approveUserInfo?.deptName + "/" + item.approveUserInfo?.postName + "/" + item.approveUserInfo?.userName
                    )
                }
                2 -> {
                    holder.setText(R.id.tv_title, "审批-" + item.formName)
                    holder.getView<View>(R.id.tv_poster).visibility = View.VISIBLE
                    holder.getView<View>(R.id.tv_remark).visibility = View.VISIBLE
                    holder.setText(
                        R.id.tv_name,
                        "审批人：" + item.approveUserInfo?.orgName + "/" + item.approveUserInfo?.deptName + "/" + item.approveUserInfo?.postName + "/" + item.approveUserInfo?.userName
                    )
                    // Statuses 2 to 6 share this layout and differ only in the title prefix and
                    // the fixed result text. The remark comes from getRemark, so it is empty when
                    // no value carries one of the remark codes.
                    val remark = getRemark(item.values)
                    holder.setText(R.id.tv_poster, "审批结果：同意")
                    holder.setText(R.id.tv_remark, "审批意见：$remark")
                }
                3 -> {
                    holder.setText(R.id.tv_title, "审批-" + item.formName)
                    holder.getView<View>(R.id.tv_poster).visibility = View.VISIBLE
                    holder.getView<View>(R.id.tv_remark).visibility = View.VISIBLE
                    holder.setText(
                        R.id.tv_name,
                        "审批人：" + item.approveUserInfo?.orgName + "/" + item.approveUserInfo?.deptName + "/" + item.approveUserInfo?.postName + "/" + item.approveUserInfo?.userName
                    )
                    val remark = getRemark(item.values)
                    holder.setText(R.id.tv_poster, "审批结果：退回")
                    holder.setText(R.id.tv_remark, "审批意见：$remark")
                }
                4 -> {
                    holder.setText(R.id.tv_title, "审批-" + item.formName)
                    holder.getView<View>(R.id.tv_poster).visibility = View.VISIBLE
                    holder.getView<View>(R.id.tv_remark).visibility = View.VISIBLE
                    holder.setText(
                        R.id.tv_name,
                        "审批人：" + item.approveUserInfo?.orgName + "/" + item.approveUserInfo?.deptName + "/" + item.approveUserInfo?.postName + "/" + item.approveUserInfo?.userName
                    )
                    val remark = getRemark(item.values)
                    holder.setText(R.id.tv_poster, "审批结果：拒绝")
                    holder.setText(R.id.tv_remark, "审批意见：$remark")
                }
                5 -> {
                    holder.setText(R.id.tv_title, "撤回-" + item.formName)
                    holder.getView<View>(R.id.tv_poster).visibility = View.VISIBLE
                    holder.getView<View>(R.id.tv_remark).visibility = View.VISIBLE
                    holder.setText(
                        R.id.tv_name,
                        "审批人：" + item.approveUserInfo?.orgName + "/" + item.approveUserInfo?.deptName + "/" + item.approveUserInfo?.postName + "/" + item.approveUserInfo?.userName
                    )
                    val remark = getRemark(item.values)
                    holder.setText(R.id.tv_poster, "审批结果：撤回")
                    holder.setText(R.id.tv_remark, "审批意见：$remark")
                }
                6 -> {
                    holder.setText(R.id.tv_title, "重新发起-" + item.formName)
                    holder.getView<View>(R.id.tv_poster).visibility = View.VISIBLE
                    holder.getView<View>(R.id.tv_remark).visibility = View.VISIBLE
                    holder.setText(
                        R.id.tv_name,
                        "审批人：" + item.approveUserInfo?.orgName + "/" + item.approveUserInfo?.deptName + "/" + item.approveUserInfo?.postName + "/" + item.approveUserInfo?.userName
                    )
                    val remark = getRemark(item.values)
                    holder.setText(R.id.tv_poster, "审批结果：拒绝")
                    holder.setText(R.id.tv_remark, "审批意见：$remark")
                }
                7 -> {
                    holder.setText(R.id.tv_title, "触发发起-" + item.formName)
                    holder.getView<View>(R.id.tv_poster).visibility = View.GONE
                    holder.getView<View>(R.id.tv_remark).visibility = View.GONE
                    holder.setText(
                        R.id.tv_name,
                        "审批人：" + item.startUserInfo.orgName + "/" + item.startUserInfo.deptName + "/" + item.startUserInfo.postName + "/" + item.startUserInfo.userName
                    )
                }
                // Status 10 shows both result lines but writes a fixed empty remark instead of
                // calling getRemark, so its values are never parsed.
                10 -> {
                    holder.setText(R.id.tv_title, "取消-" + item.formName)
                    holder.getView<View>(R.id.tv_poster).visibility = View.GONE
                    holder.getView<View>(R.id.tv_remark).visibility = View.GONE
                    holder.setText(
                        R.id.tv_name,
                        "审批人：" + item.approveUserInfo?.orgName + "/" + item.approveUserInfo?.deptName + "/" + item.approveUserInfo?.postName + "/" + item.approveUserInfo?.userName
                    )
                    holder.setText(R.id.tv_poster, "审批结果：取消")
                    holder.setText(R.id.tv_remark, "审批意见：")
                }
                else -> {
                    holder.setText(R.id.tv_title, item.formName)
                    holder.setText(R.id.tv_name, "")
                    holder.getView<View>(R.id.tv_poster).visibility = View.GONE
                    holder.getView<View>(R.id.tv_remark).visibility = View.GONE
                }
            }
        }

        /**
         * Scans every value and keeps the remark of the last matching one, so a later match
         * overwrites an earlier one. With no match, or an empty list, it returns "". The first
         * code group stores its text under remark, the second under approveRemark. Example: an
         * OPERATE_APPROVE_REMARK value {"remark":"ok"} followed by an OPERATE_LEAVE_LEADER_APPROVE
         * value {"approveRemark":"fine"} returns fine. A matched value must be a JSON object
         * holding that key, because JSONObject and getString throw JSONException otherwise and
         * nothing here catches it.
         */
        private fun getRemark(values: List<Value>): String {
            var remark = ""
            for (value in values) {
                if (value.componentCode == "OPERATE_AFFIX_SEAL_APPROVAL_REMARK" || value.componentCode == "OPERATE_APPROVE_REMARK") {
                    remark = JSONObject(value.value).getString("remark")
                }

                // Checked independently of the first group, so a value matching neither group
                // leaves remark as it was.
                if (value.componentCode == "OPERATE_LEAVE_LEADER_APPROVE" || value.componentCode == "OPERATE_LEAVE_CHAIRMAN_APPROVE" || value.componentCode == "OPERATE_LEAVE_MANAGE_APPROVE" || value.componentCode == "OPERATE_LEAVE_ADMINISTRATION_REMARK") {
                    remark = JSONObject(value.value).getString("approveRemark")
                }
            }
            return remark
        }
    }
}
