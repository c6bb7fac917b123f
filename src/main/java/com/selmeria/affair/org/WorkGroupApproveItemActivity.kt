/*
 * Displays one work-group plan under approval: its name, manager, visibility status and members,
 * with the previous value beside each changed field. planId and tips are filled from the launch
 * extras "applyId" and "title". initView shows tips in a caution banner, and initData fetches the
 * plan by planId and fills every view in its success callback. The name, manager and status
 * sections each show a change row only when that field's edit flag is set and oldWorkGroupDTO is
 * present. getInvisibleStatusDes turns status codes into labels for both the current and the old
 * status.
 */
package com.selmeria.affair.org

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmeria.affair.R
import com.selmeria.affair.entity.WorkGroupDTO
import com.selmeria.affair.org.adapter.WorkGroupMemberAdapter
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils

class WorkGroupApproveItemActivity : BaseTitleActivity() {
    @JvmField
    var planId: String? = null

    @JvmField
    var tips: String? = null

    private lateinit var tvCaution: TextView

    override fun getContentViewId(): Int {
        return R.layout.activity_work_group_approve_item
    }

    override fun initView() {
        setTitle("工作组管理审批")
        tvCaution = findViewById(R.id.tv_caution)
        tvCaution.text = tips
        // The banner is made visible even when tips is null, which leaves it empty.
        tvCaution.visibility = View.VISIBLE
    }

    override fun initData() {
        val map = LinkedHashMap<String, Any>()
        // Throws NullPointerException when the screen was opened without an applyId extra.
        map["planId"] = planId!!
        HttpManager.doGet("ideal-new-org/api/org/departmentEditNew/getWorkGroupPlanInfo", map, object : RxCallback(this@WorkGroupApproveItemActivity, true) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val data = result.getData(WorkGroupDTO::class.java)
                    findViewById<TextView>(R.id.tv_name).text = data.workGroupName

                    // The old name row needs both the edit flag and the old DTO; if either is
                    // missing, the row is hidden.
                    if(data.workGroupNameEdit && data.oldWorkGroupDTO != null){
                        findViewById<View>(R.id.layout_change_name).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_change_name).text = data.oldWorkGroupDTO!!.workGroupName
                    }else{
                        findViewById<View>(R.id.layout_change_name).visibility = View.GONE
                    }

                    findViewById<TextView>(R.id.tv_work_group_manager).text = data.userName
                    val tvTag = findViewById<TextView>(R.id.tv_tag)
                    // sex 0 selects one background, and any other value selects the red circle.
                    tvTag.setBackgroundResource(if (data.sex == 0) R.drawable.back_circle_4d7bff else R.drawable.bg_circle_red)
                    // Codes 1 to 8 map to one-character tags, with 1 and 8 sharing the same tag;
                    // any other code hides the tag and sets empty text.
                    tvTag.text = when (data.positionType) {
                        1, 8 -> "主"
                        2 -> "顶"
                        3 -> "兼"
                        4 -> "联"
                        5 -> "人"
                        6 -> "全"
                        7 -> "副"
                        else -> {
                            tvTag.visibility = View.GONE
                            ""
                        }
                    }
                    findViewById<TextView>(R.id.tv_see_more).setOnClickListener {
                        if (ViewUtils.isFastClick()) {
                            return@setOnClickListener
                        }

                        // Opens the contact page of the plan's manager, using the userId from this
                        // response.
                        JumpContactUtil.gotoContact(activity, data.userId)
                    }

                    if(data.leaderUserEdit && data.oldWorkGroupDTO != null){
                        findViewById<View>(R.id.layout_change_manager).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_change_manager).text = data.oldWorkGroupDTO!!.userName
                    }else{
                        findViewById<View>(R.id.layout_change_manager).visibility = View.GONE
                    }

                    findViewById<TextView>(R.id.tv_work_group_status).text = getInvisibleStatusDes(data.invisibleStatus)
                    // The current and old statuses go through the same mapping, so an unknown code
                    // shows as blank on either side.
                    if(data.invisibleStatusEdit && data.oldWorkGroupDTO != null){
                        findViewById<View>(R.id.layout_change_work_group_status).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_change_workgroup_status).text = getInvisibleStatusDes(data.oldWorkGroupDTO!!.invisibleStatus)
                    }else{
                        findViewById<View>(R.id.layout_change_work_group_status).visibility = View.GONE
                    }

                    // The header carries the member count, for example (4) for four members.
                    findViewById<TextView>(R.id.tv_desc).text = "成员信息（${data.memberList.size}）"
                    val rvMember = findViewById<RecyclerView>(R.id.rv_member)
                    rvMember.layoutManager = LinearLayoutManager(activity)
                    val memberAdapter = WorkGroupMemberAdapter()
                    memberAdapter.setNewInstance(data.memberList)
                    rvMember.adapter = memberAdapter
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }

        })
    }

    /**
     * Codes 1, 2 and 3 have labels, and every other code returns an empty string.
     */
    fun getInvisibleStatusDes(invisibleStatus:Int): CharSequence = when (invisibleStatus) {
        1 -> "在线"
        2 -> "隐身"
        3 -> "离线"
        else -> ""
    }

}
