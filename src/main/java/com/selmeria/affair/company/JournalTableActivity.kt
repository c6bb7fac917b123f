/*
 * Shows a scrollable journal table for one organisation the user selects, with a keyword search by
 * a chosen field and page-by-page loading. initData asks OrgPresenter for the organisation list,
 * and getOrgList selects the first one. Choosing an organisation, searching, or pulling to load
 * more all go through postDayBookView. That method posts one parameter map to both the page
 * endpoint and the statistics endpoint. Page results become rows appended to contentList, which
 * TableScrollView renders. The statistics result fills the summary line. currentPage and
 * selectOrgId are the shared state that decides what each request asks for.
 */
package com.selmeria.affair.company

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selmeria.affair.R
import com.selmeria.affair.company.presenter.OrgPresenter
import com.selmeria.affair.company.view.OrgView
import com.selmeria.affair.entity.DayBookData
import com.selmeria.affair.entity.DayBookStatistics
import com.selmeria.affair.entity.Org
import com.selmeria.base.BaseActivity
import com.selmeria.bean.PagerData
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.tableScrollView.Entity
import com.selmeria.tableScrollView.TableScrollView
import com.selmeria.tableScrollView.TitleEntity
import com.selmeria.utils.NoFastClickUtils
import com.selmeria.widget.GLDialog
import com.selmeria.widget.GLItemDefaultBean
import com.selmeria.widget.GLPopWindow

class JournalTableActivity : BaseActivity(), OrgView {
    private val TAG: String = javaClass.simpleName
    private lateinit var tvSelectOrg: TextView
    /**
     * When this is null or empty the organisation picker only shows a toast; getOrgList replaces
     * it with the presenter's list.
     */
    var orgList: List<Org>? = ArrayList()
    /**
     * Reset to 1 for every fresh query and advanced after each successful page response, so a
     * load-more request asks for the page after the last one received.
     */
    var currentPage: Int = 1
    val pageSize: Int = 9999
    /**
     * Holds the 1-based position of the chosen search field; the default of 1 matches the first
     * popup entry shown at start.
     */
    var searchType: Int = 1//搜索类型
    var searchKey: String = ""//搜索内容
    /**
     * Stays empty until an organisation is chosen, and postDayBookView sends no request while it
     * is empty.
     */
    var selectOrgId: String = ""
    /**
     * Kept so the previous organisation popup can be dismissed before a new one opens.
     */
    private var spinner: GLPopWindow? = null
    private lateinit var tvSelectType: TextView
    lateinit var tableScrollView: TableScrollView
    private lateinit var etInput: AppCompatEditText
    /**
     * This same list instance is handed to TableScrollView, so rows are changed in place and then
     * shown through contentNotify.
     */
    val contentList = ArrayList<Entity<TitleEntity>>()
    lateinit var textSum: AppCompatTextView
    override fun getContentViewId(): Int {
        return R.layout.activity_journal_table
    }

    override fun initView() {
        titleView.setTitle(R.string.string_title_book_keeping)
        tvSelectOrg = findViewById(R.id.tv_select_org)
        tvSelectOrg.setOnClickListener {
            if (NoFastClickUtils.isFastClick())
                return@setOnClickListener
            onOrgSelect()
        }
        val btnSearch: TextView = findViewById(R.id.btn_search)
        etInput = findViewById(R.id.et_input_search)
        btnSearch.setOnClickListener { doSearch() }
        // Both the down and up events of Enter or Search are consumed, but only ACTION_UP triggers
        // a search, so one key press runs exactly one query.
        etInput.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                if (event.action == KeyEvent.ACTION_UP) doSearch()
                return@setOnKeyListener true
            }
            false
        }
        tvSelectType = findViewById(R.id.tv_select_type)
        val selectTypeSpinner = ArrayList<GLItemDefaultBean>()
        selectTypeSpinner.add(GLItemDefaultBean("单位名称"))
        selectTypeSpinner.add(GLItemDefaultBean("凭证编号"))
        selectTypeSpinner.add(GLItemDefaultBean("摘要内容"))
        tvSelectType.text = selectTypeSpinner[0].getShowName()
        tvSelectType.setOnClickListener {
            if(NoFastClickUtils.isFastClick())
                return@setOnClickListener
            // The popup reports a 0-based index: picking the third entry gives id 2, which sets
            // searchType to 3 and shows that entry's name.
            val popWindow = GLPopWindow(this@JournalTableActivity, selectTypeSpinner
            ) { id ->
                searchType = id + 1//接口的type值从1开始
                tvSelectType.text = selectTypeSpinner[id].getShowName()
                Log.d(TAG, "initView: "+searchType)
            }
            popWindow.showPopupWindow(tvSelectType)
        }

        tableScrollView = findViewById(R.id.tab_scroll_view)
        tableScrollView.setOnLoadMoreListener {

        }
        val titleList = ArrayList<String>()
        tableScrollView.setLeftTitle("凭证号")
        titleList.add("日期")
        titleList.add("所属银行及账户")
        titleList.add("单位名称")
        titleList.add("摘要")
        titleList.add("收入")
        titleList.add("支出")
        tableScrollView.setTitleData(titleList)
        tableScrollView.setContentEntity(contentList)
        // Load-more keeps currentPage, so the next page is appended below the rows already in the
        // table.
        tableScrollView.refreshLayout.setOnLoadMoreListener {
            postDayBookView(true)
        }
        textSum = findViewById(R.id.tv_sum)
    }

    override fun initData() {
        OrgPresenter(this).getAuthOrgList("300001001")
    }

    /**
     * Searching restarts from page 1 with the trimmed text. The field type stays as last chosen in
     * the popup.
     */
    private fun doSearch() {
        hideInputMethod(this)
        searchKey = etInput.text.toString().trim()
        postDayBookView(false)
    }

    /**
     * For a fresh query the page is reset to 1 before the organisation check. Both requests then
     * share one map holding page, size, organisation, search type and key.
     */
    private fun postDayBookView(isLoadMore:Boolean) {
        if (!isLoadMore){
            this.currentPage = 1
        }
        if (TextUtils.isEmpty(selectOrgId)) {
            showToast("暂无公司")
            return
        }
        val map = HashMap<String, Any>()
        map["pageSize"] = pageSize
        map["currentPage"] = currentPage
        map["orgId"] = selectOrgId
        map["searchType"] = searchType
        map["searchKey"] = searchKey
        // The page and statistics requests are sent back to back without waiting for each other,
        // so their callbacks may arrive in either order.
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/dayBook/page",
            map,
            object : RxCallback(this@JournalTableActivity, false) {
                override fun onSuccess(result: RxResult?) {
                    // A missing result ends whichever indicator matches the request type
                    // (load-more or refresh) and hides the table.
                    if (result == null) {
                        if (isLoadMore) tableScrollView.refreshLayout.finishLoadMore() else tableScrollView.refreshLayout.finishRefresh()
                        tableScrollView.visibility = View.GONE
                        return
                    }
                    if (result.isSuccess()) {
                        tableScrollView.visibility = View.VISIBLE
                        val data: PagerData<DayBookData> = Gson().fromJson(
                            result.data,
                            object : TypeToken<PagerData<DayBookData>>() {}.type
                        )
                        // A fresh query clears old rows before appending, while load-more keeps
                        // them, so the table holds every page fetched since the last reset.
                        if (!isLoadMore){
                            contentList.clear()
                            tableScrollView.refreshLayout.finishRefresh()
                        }else{
                            tableScrollView.refreshLayout.finishLoadMore()
                        }
                        val entityList = ArrayList<Entity<TitleEntity>>()
                        // Each record becomes one row: the code goes in the fixed left column, and
                        // six cells follow in the same order as the titles set in initView.
                        if (data.list != null && !data.list.isNullOrEmpty()) {
                            for (dayBookData in data.list) {
                                val entity = Entity<TitleEntity>()
                                entity.leftTitle = dayBookData.code
                                val titleList = ArrayList<TitleEntity>()
                                titleList.add(TitleEntity(dayBookData.payDate))
                                // The bank cell joins bank and account with no separator and falls
                                // back to "-" only when both are empty. For example, bank "A" with
                                // no account shows "A".
                                var bankText = "-"
                                if (!TextUtils.isEmpty(dayBookData.bank) || !TextUtils.isEmpty(dayBookData.bankAccountId)) {
                                    bankText = dayBookData.bank.orEmpty() + dayBookData.bankAccountId.orEmpty()
                                }
                                titleList.add(TitleEntity(bankText))
                                var company = "-"
                                if (!TextUtils.isEmpty(dayBookData.company)) {
                                    company = dayBookData.company
                                }
                                titleList.add(
                                    TitleEntity(company)
                                )
                                // The remark is used as it is, with no "-" fallback, unlike the
                                // other cells.
                                titleList.add(TitleEntity(dayBookData.remark))
                                var income = "-"
                                if (!TextUtils.isEmpty(dayBookData.income)) {
                                    income = dayBookData.income
                                }
                                titleList.add(TitleEntity(income))
                                var pay = "-"
                                if (!TextUtils.isEmpty(dayBookData.pay)) {
                                    pay = dayBookData.pay
                                }
                                titleList.add(TitleEntity(pay))
                                entity.rightDatas = titleList
                                entityList.add(entity)
                            }
                            contentList.addAll(entityList)
                        }
                        // The page counter advances even when the returned list is empty.
                        currentPage++
                        tableScrollView.contentNotify()
                    } else {
                        if (isLoadMore) tableScrollView.refreshLayout.finishLoadMore() else tableScrollView.refreshLayout.finishRefresh()
                        tableScrollView.visibility = View.GONE
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    if (isLoadMore) tableScrollView.refreshLayout.finishLoadMore() else tableScrollView.refreshLayout.finishRefresh()
                    showToast(errorMsg)
                    tableScrollView.visibility = View.GONE
                }

            })
        // The statistics request reuses the page request's map, so it carries the same
        // organisation, search type and key.
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/dayBook/statistics",
            map,
            object : RxCallback(this@JournalTableActivity, false) {
                override fun onSuccess(result: RxResult?) {
                    if (result == null) {
                        textSum.visibility = View.GONE
                        return
                    }
                    if (result.isSuccess()) {
                        textSum.visibility = View.VISIBLE
                        val data: DayBookStatistics = result.getData(DayBookStatistics::class.java)
                        // The summary shows the initial and current total balances exactly as the
                        // server returns them.
                        textSum.text =
                            "期初合计余额：${data.initialBalance}   当日合计余额：${data.totalBalance}"
                    } else {
                        textSum.visibility = View.GONE
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                    textSum.visibility = View.GONE
                }

            })
    }

    private fun onOrgSelect() {
        // The picker needs the list already loaded by getOrgList; before that it only shows a
        // toast.
        if (orgList.isNullOrEmpty()) {
            showToast("暂无公司")
            return
        }
        spinner?.dismiss()
        //消除上一个
        spinner = GLPopWindow(this, orgList) { id ->
            setOrgView(orgList!!.get(id))
        }
        spinner!!.showPopupWindow(tvSelectOrg)
    }

    /**
     * Updates both the stored id and the label, then reloads from page 1 with the current search
     * type and key.
     */
    private fun setOrgView(org: Org) {
        selectOrgId = org.orgId
        tvSelectOrg.text = org.orgName
        postDayBookView(false)
    }

    /**
     * Presenter callback: with no organisations, a dialog lets the user leave the screen;
     * otherwise the list is stored and the first organisation is selected, which fires the first
     * query.
     */
    override fun getOrgList(orgList: List<Org>?) {
        if (orgList.isNullOrEmpty()) {
            GLDialog.build(this)
                .setTitle("提醒")
                .setMsg("暂无可查询公司，是否退出")
                .setLeftButton("取消") {}
                .setRightButton("确定") { finish() }
                .show()
        } else {
            this.orgList = orgList
            setOrgView(orgList.get(0))
        }
    }

    /**
     * Presenter messages are shown as toasts.
     */
    override fun showMessage(message: String?) {
        showToast(message)
    }

    /**
     * Gives the presenter this activity as its context.
     */
    override fun getContext(): Context {
        return this
    }

}
