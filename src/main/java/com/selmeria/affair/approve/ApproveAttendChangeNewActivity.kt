/*
 * Shows one attendance schedule-change request for approval and sends the approver's per-item
 * decisions back. initView binds the views and hands the shared lists mBefore and mAfter to two
 * adapters. initData loads the record by the applyId extra; its success handler refills both
 * lists, fills the header and chooses how the approval button behaves. Items with status 99 count
 * as invalid: if every item is invalid, the button only clears the pending task through
 * deletePending; otherwise it submits through requestChangeApprove. inflateViewChange keeps the
 * bulk-reject button's label and action in step with the adapter's current agree flags.
 */
package com.selmeria.affair.approve

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syderen.attendance.bean.AttendChangeApproveListNewDTO
import com.syderen.attendance.bean.AttendChangeApproveScheduleDTO
import com.selmeria.affair.R
import com.selmeria.affair.approve.adapter.ChangeAttendAfterAdapter
import com.selmeria.affair.approve.adapter.ChangeAttendBeforeAdapter
import com.selmeria.affair.entity.ChanggeBackBean
import com.selmeria.base.BaseActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

/*
*
*  变更考勤审批
* */
class ApproveAttendChangeNewActivity:BaseActivity() {
    private var applyId: String? = null
    lateinit var mIvAvatar: HeadView
    lateinit var mTvName: AppCompatTextView
    lateinit var mTvOrg: AppCompatTextView
    lateinit var mTvDate: AppCompatTextView
    lateinit var mTvCreateTime: AppCompatTextView
    lateinit var mTvChangeReason: AppCompatTextView
    /**
     * Both lists are passed to the adapters by reference, so they are cleared and refilled in
     * place and never reassigned.
     */
    val mBefore: MutableList<AttendChangeApproveScheduleDTO> = ArrayList()//变更前的集合
    val mAfter: MutableList<AttendChangeApproveScheduleDTO> = ArrayList()//变更后的集合
    lateinit var mBtnApproval: Button
    lateinit var mBtnReject: Button
    lateinit var mAdapter: ChangeAttendBeforeAdapter
    lateinit var mAdapterAfter: ChangeAttendAfterAdapter
    private lateinit var mEtApproveRemark: EditText//备注文本框
    public override fun getContentViewId(): Int {
        return R.layout.activity_approve_attend_changge_new
    }

    override fun initView() {
        setTitle("变更考勤审批")
        applyId = intent.getStringExtra("applyId")
        val mRecyclerView1 = findViewById<RecyclerView>(R.id.recycler_view)//变更前的列表
        mBtnApproval = findViewById(R.id.bt_approvel)//审批按钮
        mBtnReject = findViewById(R.id.btn_reject)//全部拒绝按钮
        mIvAvatar = findViewById(R.id.iv_avatar)//头像
        mTvName = findViewById(R.id.tv_name)//用户名
        mTvOrg = findViewById(R.id.tv_org)//组织
        mTvDate = findViewById(R.id.tv_date)//日期
        mTvCreateTime = findViewById(R.id.tv_create_time)//创建时间
        mTvChangeReason = findViewById(R.id.tv_changge_reason)//备注
        val mRecyclerView2 = findViewById<RecyclerView>(R.id.recycler_view_second)//变更后的列表
        mEtApproveRemark = findViewById(R.id.et_approveRemark)
        mAdapter = ChangeAttendBeforeAdapter(mBefore)//变更前的适配器
        // The callback re-runs inflateViewChange after a change made through this adapter, so the
        // bulk button's label follows the items' agree flags.
        mAdapterAfter = ChangeAttendAfterAdapter(mAfter, object : ChangeAttendAfterAdapter.ChangeCallback {
            override fun onChange() {
                inflateViewChange()
            }
        })//变更后的适配器
        mRecyclerView1.layoutManager = LinearLayoutManager(this)
        mRecyclerView1.adapter = mAdapter
        mRecyclerView2.layoutManager = LinearLayoutManager(this)
        mRecyclerView2.adapter = mAdapterAfter
    }

    override fun initData() {
        requestGetAttendChangeApprove()//获取单据数据
    }

    /**
     * Set only by the load request's success handler, and stays null until then.
     */
    var mBean: AttendChangeApproveListNewDTO? = null//本次评审的实体

    /**
     * Builds the submit body from the loaded record, the remark and one entry per item in mAfter.
     */
    fun requestChangeApprove() {
        // Submitting before the load has succeeded stops here with a toast, because approveId and
        // userId come from mBean.
        if (mBean == null) {
            showToast("数据异常，请重新请求")
            return
        }
        val map = HashMap<String, Any>()
        map["approveId"] = mBean!!.approveId
        val approveRemark = mEtApproveRemark.text.toString()//批复意见
        // An empty remark blocks the submit, so the remark is required even when every item is
        // approved.
        if (TextUtils.isEmpty(approveRemark)) {
            showToast("请输入审批意见！")
            return
        }
        map["approveRemark"] = approveRemark
        map["userId"] = mBean!!.userId
        val scheduleList: MutableList<ChanggeBackBean> = ArrayList()
        val size = mAfter.size
        for (j in 0 until size) {
            val bean = mAfter[j]
            val changgeBackBean = ChanggeBackBean()
            changgeBackBean.approveComment = bean.approveComment
            changgeBackBean.scheduleId = bean.scheduleId
            // Each item's flag becomes status 1 when agreed and 2 otherwise, so every item in
            // mAfter is sent with one of the two values.
            if (bean.isAgree) {
                changgeBackBean.status = 1
            } else {
                changgeBackBean.status = 2
            }
            scheduleList.add(changgeBackBean)
        }
        map["scheduleApproveStatusDTOS"] = scheduleList
        HttpManager.doPost("ideal-new-attend/api/attend/schedule/change/approve", map, object : RxCallback(this, true) {
            override fun onSuccess(result: RxResult) {
                // The screen closes only after the server accepts the submit. On error the toast
                // appears and the entered state stays on screen.
                showToast("审批成功！")
                finish()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }

    //获取变更考勤审批数据
    private fun requestGetAttendChangeApprove() {
        val map = HashMap<String, Any?>()
        map["approveId"] = applyId
        HttpManager.doGet("ideal-new-attend/api/attend/schedule/change/getAttendChangeApprove", map, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                // Both lists are emptied before mBean is replaced, so a reload does not add a
                // second copy of the items.
                mBefore.clear()
                mAfter.clear()
                mBean = result.getData(AttendChangeApproveListNewDTO::class.java)
                mBean?.let { it ->
                    if (it.changeScheduleList == null || it.changeScheduleList.isEmpty()) {
                        mTvDate.text = ""
                    } else {
                        mBefore.addAll(it.changeScheduleList)
                        val attendDate = it.attendDate
                        // The attend date is parsed with the "yyyy-MM-dd" pattern and passed to
                        // DateHelper to get the weekday shown after it.
                        val week = DateHelper.getWeekByDate(com.selmeria.utils.DateHelper.formatDateString("yyyy-MM-dd", attendDate))
                        mTvDate.text = "排班日期:$attendDate $week"
                    }
                    if (it.newScheduleList != null && !it.newScheduleList.isEmpty()) {
                        mAfter.addAll(it.newScheduleList)
                    }
                    AvatarHelper.getInstance().displayAvatar(it.portraitUrl, it.userName, it.userId, mIvAvatar.headImage, false)
                    mTvName.text = it.userName //用户名
                    mTvOrg.text = it.orgName + "/" + it.departmentName + "/" + it.postName
                    // createTime is read with the "yyyy-MM-dd HH:mm:ss" pattern and shown as
                    // "MM-dd HH:mm", which drops the year and seconds.
                    mTvCreateTime.text = "发起时间:" + com.selmeria.utils.DateHelper.formatDate(it.createTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm")
                    // The remark row is hidden when the request carries no remark.
                    if (TextUtils.isEmpty(it.remark)) {
                        mTvChangeReason!!.text = ""
                        findViewById<View>(R.id.ll_remark).visibility = View.GONE
                    } else {
                        mTvChangeReason.text = it.remark
                        findViewById<View>(R.id.ll_remark).visibility = View.VISIBLE
                    }
                }
                // Both adapters are refreshed only after the lists have been filled.
                mAdapter.notifyDataSetChanged()
                mAdapterAfter.notifyDataSetChanged()
                var mTvTipsTag = findViewById<TextView>(R.id.tv_tips_tag)
                // The tip appears if at least one item is invalid. For statuses 99 and 1 the tip
                // shows, but isAllUnInvalid is false, so the normal approval flow stays.
                mTvTipsTag.visibility = if (isHasInvalid(mAfter)) View.VISIBLE else View.GONE
                // This is also true for an empty mAfter. In that case the request is only
                // acknowledged and the reject button is hidden.
                if (isAllUnInvalid(mAfter)) {
                    mBtnApproval.text = "我知道了"
                    mBtnApproval.setOnClickListener {
                        // A fast repeat tap returns early, so one tap sends only one request.
                        if (ViewUtils.isFastClick()) {
                            return@setOnClickListener
                        }
                        deletePending()
                    }
                    mBtnReject.visibility = View.GONE
                } else {
                    mBtnApproval.setOnClickListener {
                        if (ViewUtils.isFastClick()) {
                            return@setOnClickListener
                        }
                        requestChangeApprove()
                    }
                    mBtnReject.visibility = View.VISIBLE
                }
                inflateViewChange()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
                // A failed load closes the screen, because nothing else here can work without
                // mBean.
                finish()
            }
        })
    }

    //刷新全部拒绝按钮文本
    fun inflateViewChange() {
        // This is read from the adapter's data, not mAfter, so it reflects what the adapter
        // currently holds.
        val isAllReject = isAllReject(mAdapterAfter.data)
        if (isAllReject) {
            mBtnReject.text = "全部通过"
        } else {
            mBtnReject.text = "全部拒绝"
        }
        // The listener is replaced on each call, so it always captures the latest isAllReject
        // value.
        mBtnReject.setOnClickListener {
            // Example: the flags are agree and reject, so isAllReject is false and the label reads
            // 全部拒绝. A tap sets both flags to false and clears the comments. The recomputed value
            // is true, so the label becomes 全部通过.
            setExceptionListTag(isAllReject, mAdapterAfter.data)
            inflateViewChange()
            mAdapterAfter.notifyDataSetChanged()
        }
    }

    /*
        将所有项设为同一审批结果并清空审批意见
     */
    private fun setExceptionListTag(isAllReject: Boolean, data: List<AttendChangeApproveScheduleDTO>) {
        // Every item gets the same flag and loses its comment, so earlier per-item comments are
        // not sent by the next submit.
        for (bean in data) {
            bean.isAgree = isAllReject
            bean.approveComment = ""
        }
    }

    /*
       查看是否全部都是拒绝
     */
    private fun isAllReject(data: List<AttendChangeApproveScheduleDTO>): Boolean {
        // Returns false at the first agreed item. An empty list returns true.
        for (i in data.indices) {
            val bean = data[i]
            if (bean.isAgree) {
                return false
            }
        }
        return true
    }

    //处理待办
    fun deletePending() {
        val map = HashMap<String, Any?>()
        map["approveId"] = applyId
        // Success alone is not enough: the screen closes only when result.isSuccess holds, and
        // otherwise the server message is shown.
        HttpManager.doGet("ideal-new-attend/api/attend/schedule/change/deal/pending", map, object : RxCallback(this, true) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    finish()
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }


    //是否所有的修改都无效了（状态为99）
    fun isAllUnInvalid(mAfter: List<AttendChangeApproveScheduleDTO>): Boolean {
        var isAllUnInvalid = true
        for (bean in mAfter) {
            // The loop does not stop early. One item with a status other than 99 makes the result
            // false.
            if (bean.status != 99) {
                isAllUnInvalid = false
            }
        }
        return isAllUnInvalid
    }

    //是否存在无效的修改（状态为99）
    fun isHasInvalid(mAfter: List<AttendChangeApproveScheduleDTO>): Boolean {
        var isAllUnInvalid = false
        for (bean in mAfter) {
            // One item with status 99 makes the result true. The variable name is reused from the
            // previous method, but here it means "any invalid".
            if (bean.status == 99) {
                isAllUnInvalid = true
            }
        }
        return isAllUnInvalid
    }
}
