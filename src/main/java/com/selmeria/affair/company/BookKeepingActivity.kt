/*
 * Shows a scrollable table of accounting vouchers for one organization and lets the user filter it
 * by voucher number or summary text, with an optional date range. initData asks OrgPresenter for
 * the organizations. The getOrgList callback stores them and selects the first one, which sets
 * selectOrgId and sends the first voucher request. Searches, organization changes and the table's
 * load-more all go through postVoucherView, which reads the shared paging and filter fields. Its
 * response fills dataList and contentList side by side, so row taps can find the voucherId at the
 * same index.
 */
package com.selmeria.affair.company

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selmeria.affair.R
import com.selmeria.affair.company.presenter.OrgPresenter
import com.selmeria.affair.company.view.OrgView
import com.selmeria.affair.entity.Org
import com.selmeria.affair.entity.VoucherData
import com.selmeria.base.BaseActivity
import com.selmeria.bean.PagerData
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.tableScrollView.ContentAdapter
import com.selmeria.tableScrollView.Entity
import com.selmeria.tableScrollView.TableScrollView
import com.selmeria.tableScrollView.TitleEntity
import com.selmeria.utils.DateHelper
import com.selmeria.utils.NoFastClickUtils
import com.selmeria.widget.GLDialog
import com.selmeria.widget.GLItemDefaultBean
import com.selmeria.widget.GLPopWindow

import java.util.Calendar

class BookKeepingActivity : BaseActivity(), OrgView {
    private val TAG: String = this.javaClass.simpleName

    /**
     * Starts empty and is replaced only by getOrgList, so the organization picker reports no
     * company until that callback has delivered a non-empty list.
     */
    var orgList: List<Org>? = ArrayList()

    /**
     * Reset to 1 for every fresh query and incremented after each successful response, so a
     * load-more sends the next page number.
     */
    var currentPage = 1
    /**
     * Sent as the page size on every request, so one response can carry up to 9999 vouchers.
     */
    val pageSize = 9999
    /**
     * Set from the popup position plus one, so the first entry gives 1 and the second gives 2.
     */
    var searchType = 1 // 引用类型 ：1凭证字号，2摘要

    var searchKey: String = ""
    var selectOrgId: String = ""

    /**
     * Table rows, index-aligned with dataList: row i shows the voucher stored at dataList[i].
     */
    val contentList = ArrayList<Entity<TitleEntity>>()
    val dataList = ArrayList<VoucherData>()

    private lateinit var tvSelectOrg: TextView
    private lateinit var tableScrollView: TableScrollView
    private lateinit var tvSelectType: TextView
    private lateinit var tvSelectAdvance: TextView
    private lateinit var etInput: AppCompatEditText
    private lateinit var tvStartTime: TextView
    private lateinit var tvEndTime: TextView
    private lateinit var layoutSelectTime: FrameLayout
    override fun getContentViewId(): Int {
        return R.layout.activity_book_keeping
    }

    /**
     * Finds the views and wires the listeners: the org picker, the search type popup, the date
     * pickers, the search triggers, the table's load-more and the row taps that open the voucher
     * detail.
     */
    override fun initView() {
        titleView.setTitle(R.string.string_title_book_keeping)
        tvSelectOrg = findViewById(R.id.tv_select_org)
        tvSelectAdvance = findViewById(R.id.tv_advance_select)
        tvStartTime = findViewById(R.id.tv_start_time)
        tvEndTime = findViewById(R.id.tv_end_time)
        layoutSelectTime = findViewById(R.id.layout_select_time)
        // The panel's visibility also decides whether postVoucherView sends the date range, so
        // hiding the panel turns the date filter off without clearing the chosen dates.
        tvSelectAdvance.setOnClickListener {
            if (layoutSelectTime.visibility == View.GONE) {
                layoutSelectTime.visibility = View.VISIBLE
            } else {
                layoutSelectTime.visibility = View.GONE
            }
        }
        tvSelectOrg.setOnClickListener {
            // Ignores clicks that NoFastClickUtils reports as too quick, so a double tap opens
            // only one popup.
            if (NoFastClickUtils.isFastClick()) return@setOnClickListener
            onOrgSelect()
        }
        val btnSearch: TextView = findViewById(R.id.btn_search)
        etInput = findViewById(R.id.et_input_search)
        btnSearch.setOnClickListener {
            doSearch()
        }
        etInput.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == 84) {
                doSearch()
            }
            true
        }
        tvSelectType = findViewById(R.id.tv_select_type)
        val selectData: MutableList<GLItemDefaultBean> = ArrayList()
        selectData.add(GLItemDefaultBean("凭证编号"))
        selectData.add(GLItemDefaultBean("摘要内容"))
        tvSelectType.text = selectData[0].showName
        tvSelectType.setOnClickListener {
            if (NoFastClickUtils.isFastClick()) return@setOnClickListener
            // Picking position 1 sets searchType to 2 and shows the second label; the new type is
            // used by the next search only.
            val listPop = GLPopWindow(this, selectData) { postion ->
                searchType = postion + 1
                tvSelectType.text = selectData[postion].showName
                Log.d(TAG, "initView: $searchType")
            }
            listPop.showPopupWindow(tvSelectType)
        }

        tvStartTime.setOnClickListener {
            // Any open start picker is dismissed before a new one is built, so repeated taps never
            // stack pickers; each new picker opens on today's date.
            if (pvStartTime != null) {
                if (pvStartTime!!.isShowing) {
                    pvStartTime!!.dismiss()
                }
            }
            val selectedDate: Calendar = Calendar.getInstance()
            // The picker shows year, month and day only, and writes the picked date as yyyy-MM-dd
            // into the text view that postVoucherView reads back.
            pvStartTime = TimePickerBuilder(this) { date, v ->
                val time: String = DateHelper.formatDate("yyyy-MM-dd", date.time)
                tvStartTime.text = time
            }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setDate(selectedDate)
                .build()
            pvStartTime?.show()
        }
        tvEndTime.setOnClickListener {
            if (pvEndTime != null) {
                if (pvEndTime!!.isShowing) {
                    pvEndTime!!.dismiss()
                }
            }
            val selectedDate: Calendar = Calendar.getInstance()
            pvEndTime = TimePickerBuilder(this) { date, v ->
                val time: String = DateHelper.formatDate("yyyy-MM-dd", date.time)
                tvEndTime.text = time
            }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setDate(selectedDate)
                .build()
            pvEndTime?.show()
        }
        tableScrollView = findViewById(R.id.tab_scroll_view)
        // Load-more keeps currentPage as it is, so the request asks for the page after the last
        // successful one.
        tableScrollView.setOnLoadMoreListener {
            postVoucherView(true)
        }
        // The five column titles match, in order, the five cells that postVoucherView builds for
        // each row; the fixed left column holds payDate under the date title.
        val titleData: MutableList<String> = ArrayList()
        titleData.add("会计期间")
        titleData.add("凭证字号")
        titleData.add("借方")
        titleData.add("贷方")
        titleData.add("制单")
        tableScrollView.setTitleData(titleData)
        tableScrollView.setLeftTitle("日期")


        // The table keeps this same list instance, so the later clear and addAll calls in
        // postVoucherView show up after contentNotify.
        tableScrollView.setContentEntity(contentList)

        tableScrollView.contentAdapter.let {
            it.setOnItemClickListener(object : ContentAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // The tapped position indexes dataList, which holds the same rows as
                    // contentList, to find the voucherId passed to the detail route.
                    if (dataList.isNotEmpty()) {
                        ARouter.getInstance().build("/affair/activity_bookkeeping")
                            .withString("voucherId", dataList[position].voucherId)
                            .navigation()
                    }
                }
            })
        }
    }

    /**
     * Hides the keyboard, stores the trimmed input as the search key and starts again from page 1.
     */
    private fun doSearch() {
        hideInputMethod(this)
        searchKey = etInput.text.toString().trim()
        postVoucherView(false)
    }

    override fun initData() {
        OrgPresenter(this).getAuthOrgList("300001002")
    }

    /**
     * Dismisses any popup still open, then shows the organizations; a pick goes through
     * setOrgView, which reloads the table.
     */
    private fun onOrgSelect() {
        if (orgList != null && orgList!!.isNotEmpty()) {
            spinner?.dismiss()
            spinner = GLPopWindow(this, orgList) { postion ->
                setOrgView(orgList!![postion])
            }
            spinner?.showPopupWindow(tvSelectOrg)
        } else {
            showToast("暂无公司")
        }
    }

    /**
     * Sends one page request and merges the result. A fresh query (isLoadMore false) resets
     * currentPage to 1, so a success replaces both lists and leaves currentPage at 2, and a later
     * load-more sends 2 and appends. Every outcome ends the refresh or load-more indicator that
     * matches the mode.
     */
    private fun postVoucherView(isLoadMore: Boolean) {
        if (!isLoadMore) currentPage = 1
        // currentPage has already been reset at this point, yet no request is sent while no
        // organization is selected.
        if (TextUtils.isEmpty(selectOrgId)) {
            showToast("暂无公司")
            return
        }
        val hashMap: MutableMap<String, Any> = HashMap()
        hashMap["pageSize"] = pageSize
        hashMap["currentPage"] = currentPage
        hashMap["orgId"] = selectOrgId
        hashMap["searchType"] = searchType
        hashMap["searchKey"] = searchKey
        // Dates are added only while the panel is visible, and an empty start or end field is left
        // out of the request.
        if (layoutSelectTime.visibility == View.VISIBLE) {
            val startDate = tvStartTime.text.toString().trim()
            val endDate = tvEndTime.text.toString().trim()
            if (!TextUtils.isEmpty(startDate)) hashMap["startDate"] = startDate
            if (!TextUtils.isEmpty(endDate)) hashMap["endDate"] = endDate
        }
        HttpManager.doPostJson("ideal-new-journal/api/journal/voucher/page", hashMap,
            object : RxCallback(this, false) {
                override fun onSuccess(data: RxResult?) {
                    if (data != null) {
                        if (data.isSuccess) {
                            tableScrollView.visibility = View.VISIBLE
                            // The TypeToken keeps the generic VoucherData type, so data.data is
                            // parsed as a page of vouchers and not of raw maps.
                            val pageData: PagerData<VoucherData> = Gson().fromJson(
                                data.data,
                                object : TypeToken<PagerData<VoucherData>>() {}.type
                            )
                            // A fresh query clears both lists together, which keeps them
                            // index-aligned, and ends the pull-to-refresh; a load-more only ends
                            // the loading footer.
                            if (!isLoadMore) {
                                contentList.clear()
                                dataList.clear()
                                tableScrollView.refreshLayout.finishRefresh()
                            } else {
                                tableScrollView.refreshLayout.finishLoadMore()
                            }
                            val newList = ArrayList<Entity<TitleEntity>>()
                            // A null or empty list adds no rows, yet the code still continues on
                            // to advance the page and refresh the table.
                            if (pageData.list != null && pageData.list.isNotEmpty()) {
                                for (datum in pageData.list) {
                                    val row = Entity<TitleEntity>()
                                    row.leftTitle = datum.payDate
                                    val rightData = java.util.ArrayList<TitleEntity>()
                                    rightData.add(TitleEntity(datum.period))
                                    rightData.add(TitleEntity(datum.code))
                                    // The debit and credit amounts are turned into text with
                                    // toString and shown without any formatting.
                                    rightData.add(TitleEntity(datum.borrowAmount.toString()))
                                    rightData.add(TitleEntity(datum.loanAmount.toString()))
                                    rightData.add(TitleEntity(datum.preparation))
                                    row.rightDatas = rightData
                                    newList.add(row)
                                }
                                dataList.addAll(pageData.list)
                                contentList.addAll(newList)
                            }
                            // Runs after every successful response, including one that returned no
                            // rows.
                            currentPage++
                            tableScrollView.contentNotify()
                        } else {
                            // On failure the table is hidden and both lists are left as they were.
                            showToast(data.message)
                            tableScrollView.visibility = View.GONE
                            if (isLoadMore) tableScrollView.refreshLayout.finishLoadMore() else tableScrollView.refreshLayout.finishRefresh()
                        }
                    } else {
                        tableScrollView.visibility = View.GONE
                        if (isLoadMore) tableScrollView.refreshLayout.finishLoadMore() else tableScrollView.refreshLayout.finishRefresh()
                    }
                }

                // Network or callback errors take the same path as a failed result: a toast, a
                // hidden table and the indicator ended for the current mode.
                override fun onError(errorCode: Int, error: String?) {
                    showToast(error)
                    tableScrollView.visibility = View.GONE
                    if (isLoadMore) tableScrollView.refreshLayout.finishLoadMore() else tableScrollView.refreshLayout.finishRefresh()
                }
            })
    }

    /**
     * Makes the organization current and reloads from page 1; the other filters stay as they were.
     */
    private fun setOrgView(oe: Org) {
        selectOrgId = oe.orgId
        tvSelectOrg.text = oe.orgName
        postVoucherView(false)
    }

    /**
     * OrgView callback. The first organization is selected automatically; with no organizations, a
     * dialog offers to close the screen, where cancel does nothing and confirm calls finish.
     */
    override fun getOrgList(data: List<Org>?) {
        if (data != null && data.isNotEmpty()) {
            orgList = data
            setOrgView(data[0])
        } else {
            GLDialog.build(this).setTitle("提醒").setMsg("暂无可查询公司，是否退出")
                .setLeftButton("取消") { }.setRightButton("确定") {
                    finish()
                }.show()
        }
    }

    override fun getContext(): Context {
        return this
    }

    override fun showMessage(message: String?) {
        showToast(message)
    }

    /**
     * Kept so that onOrgSelect and the date listeners can dismiss the previous popup or picker
     * before showing a new one.
     */
    private var spinner: GLPopWindow? = null
    private var pvStartTime: TimePickerView? = null
    private var pvEndTime: TimePickerView? = null
}
