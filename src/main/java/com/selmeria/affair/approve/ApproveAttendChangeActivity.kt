/*
 * Shows one attendance-change approval, loaded by applyId, and lets the approver reject or approve
 * it. initView builds the list and a footer that holds the opinion box. initData fetches the
 * record, which is turned into rows of types 1 to 4 for ApproveAttendChangeAdapter. Approve and
 * reject post to the same endpoint with status "1" or "2", and the screen closes only when the
 * post succeeds. A failed load closes the screen at once.
 */
package com.selmeria.affair.approve

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmeria.affair.R
import com.selmeria.affair.approve.adapter.ApproveAttendChangeAdapter
import com.selmeria.affair.entity.AttendChangeDTO
import com.selmeria.affair.entity.AttendChangeSheet
import com.selmeria.base.BaseActivity
import com.selmeria.bean.UserInfoBean
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import java.util.HashMap

//考勤变更审批
class ApproveAttendChangeActivity : BaseActivity() {

    /**
     * Exposed as a plain field that the ARouter injector writes from the applyId extra. If no
     * extra arrives, the empty default is sent as approveId.
     */
    @JvmField
    var applyId: String = ""//审批单id

    private lateinit var rlBody: RecyclerView
    lateinit var adapter: ApproveAttendChangeAdapter

    lateinit var footView: View
    lateinit var etInput: EditText

    /**
     * Holds the last loaded record and is null until a load succeeds with data.
     */
    var data: AttendChangeDTO? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_approve_attent_change
    }

    override fun initView() {
        findViewById<View>(R.id.iv_title_left).setOnClickListener { finish() }
        // The title stays blank until a successful load sets it to the applicant's name.
        titleView.setTitle("")
        findViewById<AppCompatTextView>(R.id.tv_reject).setOnClickListener {
            // Reject has no blank check, so an empty trimmed remark is sent as is.
            approveAttendChange(status = "2", remark = etInput.text.trim().toString())
        }
        findViewById<AppCompatTextView>(R.id.tv_submit).setOnClickListener {
            // Input made only of whitespace counts as blank, because it is trimmed first.
            if (etInput.text.trim().toString().isNullOrBlank()) {
                showToast("请输入审核意见")
                return@setOnClickListener
            }
            approveAttendChange(status = "1", remark = etInput.text.trim().toString())

        }

        rlBody = findViewById(R.id.rl_body)
        rlBody.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        footView = LayoutInflater.from(this).inflate(R.layout.item_approve_foot, null)
        // The opinion box lives in the list footer, and both click handlers read it from there.
        etInput = footView.findViewById(R.id.et_input)
        adapter = ApproveAttendChangeAdapter()
        adapter.setFooterView(footView)
        rlBody.adapter = adapter
    }

    override fun initData() {
        getAttendChangeApprove()
    }

    fun getAttendChangeApprove() {
        var record = HashMap<String, Any>()
        record["approveId"] = applyId
        HttpManager.doGet("ideal-new-attend/api/attend/change/getAttendChangeApprove", record, object : RxCallback(this, true) {
            override fun onSuccess(result: RxResult?) {
                if (result == null) {
                    return
                }

                if (result.isSuccess()) {
                    data = result.getData(AttendChangeDTO::class.java)
                    if (data != null) {
                        titleView.setTitle("${data!!.userName}申请变更考勤")
                        // Rows are built in this order: type 1 for changeSchedule, a blank type 2,
                        // one type 3 per new schedule, then type 4 for the remark. For example,
                        // two new schedules give five rows typed 1, 2, 3, 3, 4.
                        val list = mutableListOf<AttendChangeSheet>()
                        list.add(AttendChangeSheet(1, data!!.changeSchedule))
                        list.add(AttendChangeSheet(2, ""))

                        for (sheet in data!!.newScheduleList) {
                            list.add(AttendChangeSheet(3, sheet))
                        }

                        list.add(AttendChangeSheet(4, data!!.remark))

                        // Replaces any rows already shown with the new list.
                        adapter.setNewInstance(list)
                    }
                } else {
                    // A rejected load leaves nothing to approve, so the screen closes.
                    showToast(result.message)
                    finish()
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
                finish()
            }
        })
    }

    fun approveAttendChange(status: String, remark: String) {
        var record = HashMap<String, Any>()
        record["approveId"] = applyId
        record["status"] = status
        record["remark"] = remark
        // The approver's id comes from the UserInfoBean singleton.
        record["userId"] = UserInfoBean.getInstance().userId

        HttpManager.doPostJson("ideal-new-attend/api/attend/change/approve", record, object : RxCallback(this, true) {
            override fun onSuccess(result: RxResult?) {
                if (result == null) {
                    return
                }

                if (result.isSuccess()) {
                    showToast("提交成功")
                    finish()
                } else {
                    // On failure the screen stays open so the approver can submit again.
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                // Unlike a load error, a submit error keeps the screen open.
                showToast(errorMsg)
            }
        })
    }

}
