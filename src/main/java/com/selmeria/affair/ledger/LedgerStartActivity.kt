/*
 * Screen for month-end ledger adjustments: the user picks a month and a post, sees that post's
 * adjustment data and submits it. initData creates the presenter and asks for the user's posts,
 * and onJournalMyPostListUpdate then picks the first post and calls getDataByNet. Every change of
 * month or post runs getDataByNet again, which asks for adjustments, departments and the ledger
 * set tree, and each answer comes back through its own callback into the adapter. commitData turns
 * presenter.monthLedgerList into plain maps and sends them with stepId. Listeners and callbacks
 * use lateinit fields from both initView and initData, so both must have run first.
 */
package com.selmeria.affair.ledger

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.selmeria.affair.R
import com.selmeria.affair.entity.JournalPost
import com.selmeria.affair.ledger.adapter.MonthAdjustDataAdapter
import com.selmeria.affair.ledger.presenter.LedgerStartPresenter
import com.selmeria.affair.ledger.view.LedgerStartView
import com.selmeria.base.BaseTitleActivity
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils
import com.selmeria.widget.GLPopWindow

/**
 * 启用设置单据
 */
class LedgerStartActivity : BaseTitleActivity(), LedgerStartView {

    @JvmField
    @Autowired
    var stepId: String? = null

    lateinit var presenter: LedgerStartPresenter
    lateinit var tvMonth: TextView
    lateinit var tvPost: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: MonthAdjustDataAdapter
    lateinit var btnCancel: Button
    lateinit var btnCommit: Button

    /**
     * Epoch millis of the chosen date; only year and month are shown, but requests send the full
     * day.
     */
    var selectDate: Long = 0

    /**
     * Post picked from presenter.mDepartmentPost; while it is null, both getDataByNet and
     * commitData stop with a toast.
     */
    var selectJournalPost: JournalPost? = null


    override fun getContentViewId(): Int {
        return R.layout.activity_ledger_start
    }

    override fun initView() {
        setTitle("月末统计表")
        tvMonth = findViewById(R.id.tv_month)
        selectDate = System.currentTimeMillis()
        tvMonth.text = DateHelper.formatDate("yyyy-MM", selectDate)
        tvMonth.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // The flags turn on only the year and month wheels; the chosen date still has a day
            // part, which later requests send in yyyy-MM-dd form.
            val picker = TimePickerBuilder(this) { date, _ ->
                selectDate = date.time
                tvMonth.text = DateHelper.formatDate("yyyy-MM", selectDate)
                getDataByNet()
            }.setType(booleanArrayOf(true, true, false, false, false, false)).build()
            picker.show()
        }
        tvPost = findViewById(R.id.tv_post)
        tvPost.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Until the post list has loaded, a tap on the post field does nothing.
            if (presenter.mDepartmentPost.isNotEmpty()) {
                val popWindow =
                    GLPopWindow(this, presenter.mDepartmentPost) { i ->
                        selectJournalPost = presenter.mDepartmentPost[i]
                        tvPost.text = selectJournalPost!!.showName
                        getDataByNet()
                    }
                popWindow.setTitle("选择岗位")
                popWindow.showPopupWindow(tvPost)
            }
        }

        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = MonthAdjustDataAdapter(this)
        recyclerView.adapter = adapter
        btnCancel = findViewById(R.id.btn_cancel)
        // Cancel closes the screen without saving.
        btnCancel.setOnClickListener { finish() }
        btnCommit = findViewById(R.id.btn_submit)
        btnCommit.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            commitData()
        }
    }


    /**
     * 提交数据
     */
    private fun commitData() {
        if (selectJournalPost == null) {
            showToast("请选择岗位")
            return
        }
        if (tvMonth.text.isNullOrBlank()) {
            showToast("请选择日期")
            return
        }
        // One map per ledger entry whose type is 1, 2 or 3 and whose list is not empty; other
        // types, a null type and empty lists are dropped.
        val data = ArrayList<Map<String, Any>>()
        presenter.monthLedgerList.forEach {
            if (it.type != null) {
                // Types 1 and 2 send amount and setId for each item; type 3 also sends deptSetId.
                // A null field is left out of its item map, so an item with every field null
                // becomes an empty map and is still sent.
                if (it.type == 1 || it.type == 2) {
                    if (!it.list.isNullOrEmpty()) {
                        val dataList = ArrayList<Map<String, Any>>()
                        it.list!!.forEach { adjust ->
                            val itemData = LinkedHashMap<String, Any>()
                            if (adjust.amount != null) {
                                itemData["amount"] = adjust.amount!!
                            }
                            if (adjust.setId != null) {
                                itemData["setId"] = adjust.setId!!
                            }
                            dataList.add(itemData)
                        }

                        // LinkedHashMap keeps insertion order; a type-1 entry with two items
                        // becomes {type=1, list=[{amount, setId}, {amount, setId}]}.
                        val itemData = LinkedHashMap<String, Any>()
                        itemData["type"] = it.type!!
                        itemData["list"] = dataList
                        data.add(itemData)
                    }
                } else if (it.type == 3) {
                    if (!it.list.isNullOrEmpty()) {
                        val dataList = ArrayList<Map<String, Any>>()
                        it.list!!.forEach { adjust ->
                            val itemData = LinkedHashMap<String, Any>()
                            if (adjust.amount != null) {
                                itemData["amount"] = adjust.amount!!
                            }
                            if (adjust.setId != null) {
                                itemData["setId"] = adjust.setId!!
                            }
                            if (adjust.deptSetId != null) {
                                itemData["deptSetId"] = adjust.deptSetId!!
                            }
                            dataList.add(itemData)
                        }

                        val itemData = LinkedHashMap<String, Any>()
                        itemData["type"] = it.type!!
                        itemData["list"] = dataList
                        data.add(itemData)
                    }
                }
            }
        }
        // Sends the selected post's orgId and postId, the selected day as yyyy-MM-dd, stepId
        // (which may be null) and the built list.
        presenter.saveLedgerMonthAdjustData(
            selectJournalPost!!.orgId,
            selectJournalPost!!.postId,
            DateHelper.formatDate("yyyy-MM-dd", selectDate),
            stepId,
            data
        )
    }

    override fun initData() {
        // The presenter is created here; the post and submit listeners read it, so a tap before
        // initData would fail.
        presenter = LedgerStartPresenter(this)
        presenter.getMyPaymentPostList()
    }

    override fun onJournalMyPostListUpdate() {
        if (presenter.mDepartmentPost.isNotEmpty()) {
            // Picks the first post on its own so data loads without user input; an empty list
            // leaves no post selected.
            selectJournalPost = presenter.mDepartmentPost[0]
            tvPost.text = selectJournalPost!!.showName
            getDataByNet()
        }
    }

    /**
     * 根据选择的岗位和日期获取数据
     */
    private fun getDataByNet() {
        if (selectJournalPost == null) {
            showToast("请选择岗位")
            return
        }
        if (tvMonth.text.isNullOrBlank()) {
            showToast("请选择日期")
            return
        }
        // The adjustment data depends on org and date, but the department and set-tree requests
        // below use only orgId.
        presenter.getMonthAdjustData(
            selectJournalPost!!.orgId,
            DateHelper.formatDate("yyyy-MM-dd", selectDate)
        )
        presenter.getOrgDept(selectJournalPost!!.orgId)
        presenter.getLedgerSetTree(selectJournalPost!!.orgId)
    }

    /**
     * 获取初始化数据
     */
    override fun onGetMonthAdjustData() {
        // Replaces the adapter's rows with the presenter's list; commitData reads
        // presenter.monthLedgerList, not the adapter.
        adapter.setNewInstance(presenter.monthLedgerList)
    }

    /**
     * 获取分类
     */
    override fun onGetLedgerSetTree() {
        // Gives the adapter the ledger set tree that its rows use.
        adapter.setLedgerSetTreeList(presenter.ledgerSettingList)
    }

    /**
     * 获取组织列表
     */
    override fun onGetOrgDeptList() {
        // Gives the adapter the organisation's department list.
        adapter.setOrgDeptList(presenter.orgDeptList)

    }

    /**
     * Lets the presenter close the screen.
     */
    override fun onFinish() {
        finish()
    }

    /**
     * The activity itself is the context the presenter gets.
     */
    override fun getContext(): Context {
        return this
    }

    /**
     * Shows presenter messages as toasts.
     */
    override fun showMessage(message: String) {
        showToast(message)
    }


}
