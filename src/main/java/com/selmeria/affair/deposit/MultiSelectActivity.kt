/*
 * Lets the user tick several members of a department and sends the ticked members to any
 * EventSelectMember subscriber. initData needs a departmentId extra and a selectList extra holding
 * earlier choices. It loads the department's member list, pre-checks the rows whose userId matches
 * an earlier choice, and shows them. On submit, getSelect rebuilds mSelectList from the checked
 * rows, the list is posted on the default EventBus, and the page closes.
 */
package com.selmeria.affair.deposit

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmeria.affair.R
import com.selmeria.affair.deposit.adapter.MemberMultiAdapter
import com.selmeria.affair.deposit.event.EventSelectMember
import com.selmeria.affair.entity.MemberData
import com.selmeria.base.BaseActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

import org.greenrobot.eventbus.EventBus

/**
 * 多选
 */
class MultiSelectActivity : BaseActivity() {
    lateinit var mRv: RecyclerView
    lateinit var mTvBtn: TextView
    private var mAdapter: MemberMultiAdapter? = null
    /**
     * The same list object is cleared and refilled on each submit and is the one carried inside
     * the posted event.
     */
    public var mSelectList = arrayListOf<MemberData>()

    override fun getContentViewId(): Int {
        return R.layout.activity_multi_select
    }

    override fun initView() {
        setTitle(getString(R.string.member))
        mRv = findViewById(R.id.recycler_view)
        mTvBtn = findViewById(R.id.btn_submit)
        mRv.layoutManager = LinearLayoutManager(this)
        mAdapter = MemberMultiAdapter()
        mRv.adapter = mAdapter
        mTvBtn.setOnClickListener {
            getSelect()
            EventBus.getDefault().post(EventSelectMember(mSelectList))
            finish()
        }
    }

    private fun getSelect() {
        mSelectList.clear()
        // Only rows with isCheck set are kept. Each kept member's applyAmount is reset to an empty
        // string on the adapter's own objects, not on copies.
        mAdapter?.data?.forEach {
            if (it.isCheck) {
                it.applyAmount = ""
                mSelectList.add(it)
            }
        }
    }

    override fun initData() {
        val departmentId = intent.getStringExtra("departmentId")
        if (departmentId.isNullOrEmpty()) return
        // This cast has no null check, so whenever departmentId is present this extra must be
        // present too, or the cast throws.
        val selectList =
            intent.getSerializableExtra("selectList") as ArrayList<MemberData>
        val map: MutableMap<String, Any> = HashMap()
        map["departmentId"] = departmentId
        HttpManager.doGet(
            "ideal-new-org/api/dept/getDepartmentCurrentAndPreMonthAttendUserList",
            map,
            object : RxCallback(this@MultiSelectActivity, true) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val members = result.getList(Array<MemberData>::class.java)
                        setData(members, selectList)
                    } else {
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    private fun setData(list: MutableList<MemberData>, selectList: ArrayList<MemberData>) {
        // An empty server list leaves the adapter as it was.
        if (list.isEmpty()) return
        if (selectList.isNotEmpty()) {
            // Nested scan matching earlier picks to fetched rows by userId. For example, picks
            // with ids 3 and 7 check the rows with those ids. A pick missing from the fetched list
            // is not shown, so it cannot be returned on submit.
            selectList.forEach { member ->
                for (data in list) {
                    if (member.userId == data.userId) {
                        data.isCheck = true
                        break
                    }
                }
            }
        }
        mAdapter?.setNewInstance(list)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
