/*
 * Shows one organisation's history as a paged list with both pull-to-refresh and load-more,
 * fetched by FundWithDrawHistoryPresenter for the injected orgId. After each fetch the presenter
 * calls notifyDataChanged to load its historyList into the adapter. It uses finishRefresh,
 * finishLoadMore and enableLoadMore to drive the refresh layout.
 */
package com.selmeria.affair.fund

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmeria.affair.R
import com.selmeria.affair.fund.adapter.FundWithDrawHistoryAdapter
import com.selmeria.affair.fund.presenter.FundWithDrawHistoryPresenter
import com.selmeria.affair.fund.view.FundWithDrawHistoryView
import com.selmeria.base.BaseActivity
import com.selmeria.helper.ToastHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout

class FundWithDrawHistoryActivity : BaseActivity(),FundWithDrawHistoryView {

    lateinit var adapter:FundWithDrawHistoryAdapter
    /**
     * Created in initData; both refresh listeners read it, so no gesture may fire before then.
     */
    lateinit var presenter:FundWithDrawHistoryPresenter
    lateinit var refreshLayout: RefreshLayout

    // Filled from the intent extras by the ARouter injector
    @JvmField
    var orgId: String = ""

    override fun getContentViewId(): Int {
       return R.layout.activity_fund_with_draw_history
    }

    override fun initView() {

        setTitle(getString(R.string.string_title_data))

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        val layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        recyclerView.layoutManager = layoutManager
        adapter = FundWithDrawHistoryAdapter()
        refreshLayout = findViewById<View>(R.id.refresh_layout) as RefreshLayout
        // Passing true asks for the next page; false, used by pull-to-refresh and initData, asks
        // for the first one.
        refreshLayout.setOnLoadMoreListener {
            presenter.getHistoryData(true,orgId)
        }
        refreshLayout.setOnRefreshListener {
            presenter.getHistoryData(false,orgId)
        }
        //头部view
        val headView = layoutInflater.inflate(R.layout.affair_item_head_with_draw_history,null)
        adapter.setHeaderView(headView)
        recyclerView.adapter = adapter
    }

    override fun initData() {
        presenter = FundWithDrawHistoryPresenter(this)
        presenter.getHistoryData(false,orgId)
    }

    override fun getContext(): Context {
        return this
    }

    override fun notifyDataChanged() {
        adapter.setNewInstance(presenter.historyList)
    }

    override fun finishLoadMore(isSuccess: Boolean) {
       refreshLayout.finishLoadMore(isSuccess)
    }

    /**
     * Lets the presenter switch load-more on or off after a fetch.
     */
    override fun enableLoadMore(isEnable: Boolean) {
        refreshLayout.setEnableLoadMore(isEnable)
    }

    override fun finishRefresh(isSuccess: Boolean) {
        refreshLayout.finishRefresh(isSuccess)
    }

    override fun showProgress(message: String) {

    }

    override fun dismissProgress() {

    }

    override fun showMessage(message: String) {
        ToastHelper(this).showToast(message)
    }
}
