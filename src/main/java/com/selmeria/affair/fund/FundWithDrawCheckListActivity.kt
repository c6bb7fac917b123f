/*
 * Shows an expense list and a paged history list on one screen, both fed by
 * FundCheckDrawCheckListPresenter. The activity passes its four injected ids to the presenter,
 * then asks for the first history page and for the expenses. The presenter answers through
 * notifyHisDataChanged and notifyExpDataChanged, which load its historyList and expenseList into
 * the two adapters. The expense list sits in the history list's header, so both scroll together.
 */
package com.selmeria.affair.fund

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmeria.affair.R
import com.selmeria.affair.fund.adapter.FundWithDrawCheckListAdapter
import com.selmeria.affair.fund.adapter.FundWithDrawHistoryAdapter
import com.selmeria.affair.fund.presenter.FundCheckDrawCheckListPresenter
import com.selmeria.affair.fund.view.FundWithDrawCheckListView
import com.selmeria.base.BaseActivity
import com.selmeria.helper.ToastHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class FundWithDrawCheckListActivity : BaseActivity(),FundWithDrawCheckListView {

    // Filled from the intent extras by the ARouter injector
    @JvmField
    var userId: String? = null
    @JvmField
    var postId: String? = null
    @JvmField
    var orgId: String? = null
    @JvmField
    var departmentId: String? = null

    /**
     * Created in initData; the load-more listener and both notify callbacks read it, so none of
     * them may run before initData.
     */
    lateinit var presenter: FundCheckDrawCheckListPresenter

    lateinit var checkListAdapter:FundWithDrawCheckListAdapter
    lateinit var historyAdapter:FundWithDrawHistoryAdapter

    lateinit var refreshLayout: SmartRefreshLayout

    override fun getContentViewId(): Int {
       return R.layout.activity_fund_with_draw_check_list
    }

    override fun initView() {
        setTitle(getString(R.string.string_title_data))
        // Inflated with no parent and handed to the history adapter as its header, so the expense
        // RecyclerView inside it scrolls as the first row of the history list.
        val headView = layoutInflater.inflate(R.layout.affair_item_head_total_poster_fee,null)
        val rvCheck = headView.findViewById<RecyclerView>(R.id.rv_fund_withdraw_charge)
        val rvHistory = findViewById<RecyclerView>(R.id.rv_fund_withdraw_history)

        rvCheck.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        rvHistory.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)

        checkListAdapter = FundWithDrawCheckListAdapter()
        historyAdapter = FundWithDrawHistoryAdapter()
        historyAdapter.setHeaderView(headView)

        rvCheck.adapter = checkListAdapter
        rvHistory.adapter = historyAdapter

        refreshLayout = findViewById(R.id.refresh_layout)
        // Pull-to-refresh is off, so the only gesture left is load-more, which asks for the next
        // history page by passing true.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener {
            presenter.fetchHistoryData(true)
        }
    }

    override fun initData() {
        presenter = FundCheckDrawCheckListPresenter(this)
        // The !! operators require all four extras to have been injected; if any of them is null,
        // this throws NullPointerException before any fetch starts.
        presenter.setValue(userId!!,postId!!,orgId!!,departmentId!!)
        // Passing false asks for the first page, unlike the true passed on load-more.
        presenter.fetchHistoryData(false)
        presenter.getUserExpense()
    }

    override fun getContext(): Context {
        return this
    }

    override fun notifyHisDataChanged() {
        // Replaces the adapter's data with the presenter's current historyList, so the rows shown
        // are exactly what the presenter holds.
        historyAdapter.setNewInstance(presenter.historyList)
    }

    override fun finishRefresh(isSuccess: Boolean) {
        refreshLayout.finishRefresh()
    }

    override fun finishLoadMore(isSuccess: Boolean) {
        refreshLayout.finishLoadMore()
    }

    override fun showProgress(message: String) {

    }

    override fun dismissProgress() {

    }

    override fun notifyExpDataChanged() {
        // Fills the RecyclerView inside the history header with the presenter's expenseList.
        checkListAdapter.setNewInstance(presenter.expenseList)
    }

    override fun showMessage(message: String) {
        ToastHelper(this).showToast(message)
    }

}
