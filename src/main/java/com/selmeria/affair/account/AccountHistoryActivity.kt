/*
 * Lists account change records page by page, with the period's income and expense totals shown
 * above them. AccountHistoryPresenter owns the list, the paging and the selected month.
 * Pull-to-refresh calls getPageHistory(false) and load-more calls getPageHistory(true). The
 * presenter answers through onItemUpdate, onPageTotalUpdate or showMessage. Each item update hands
 * the presenter's whole historyList to the adapter, so the rows shown always match the presenter's
 * current list.
 */
package com.selmeria.affair.account

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.selmeria.affair.R
import com.selmeria.affair.account.adapter.AccountHistoryNewAdapter
import com.selmeria.affair.account.presenter.AccountHistoryPresenter
import com.selmeria.affair.account.view.AccountHistoryView
import com.selmeria.base.BaseActivity
import com.selmeria.utils.DateHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Calendar

/**
 * 账户变动记录
 * @adapter[AccountHistoryNewAdapter]
 */
class AccountHistoryActivity : BaseActivity(), AccountHistoryView {

    lateinit var presenter: AccountHistoryPresenter

    lateinit var tvSum: TextView

    lateinit var tvOut: TextView
    lateinit var refreshLayout: SmartRefreshLayout

    lateinit var accountHisAdapter: AccountHistoryNewAdapter

    override fun getContentViewId(): Int {
        return R.layout.activity_account_history
    }

    override fun initView() {
        setTitle("账户变动记录")
        titleView.setRightImage(R.drawable.icon_search_right)
        titleView.setRightImageVisibility(View.VISIBLE)
        titleView.setOnClickRight {
            ARouter.getInstance().build("/affair/activity_fund_with_draw_history_search")
                .navigation()
        }

        tvSum = findViewById(R.id.tv_sum)
        tvOut = findViewById(R.id.tv_out)

        val rv: RecyclerView = findViewById(R.id.recycler_view)
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Starts with no rows; data only arrives through onItemUpdate.
        accountHisAdapter = AccountHistoryNewAdapter(null)
        accountHisAdapter.setEmptyView(R.layout.affair_history_view_empty)
        rv.adapter = accountHisAdapter
        refreshLayout = findViewById(R.id.refresh_layout)
        // The false flag asks for a fresh load, while the load-more listener below passes true for
        // the next page.
        refreshLayout.setOnRefreshListener {
            presenter.getPageHistory(false)
        }
        refreshLayout.setOnLoadMoreListener {
            presenter.getPageHistory(true)
        }
    }

    override fun initData() {
        presenter = AccountHistoryPresenter(this)
        presenter.getPageHistory(false)
    }

    private fun showSelectDateDialog(tvSelectDate: TextView) {
        val startDate: Calendar = Calendar.getInstance()
        // The picker allows months from twenty years ago up to now and first shows the current
        // date.
        startDate.add(Calendar.YEAR, -20)
        // 时间选择器
        val pvTime = context?.let {
            // Only the year and month columns are enabled by the setType flags, and the pick is
            // formatted as yyyy-MM.
            TimePickerBuilder(context) { date, v ->
                val dateContent: String = DateHelper.formatDate("yyyy-MM", date.time)
                tvSelectDate.text = dateContent
                // The presenter's month changes only when the pick differs, so choosing the same
                // month again triggers nothing.
                if (dateContent != presenter.currentMonth) {
                    presenter.setCurrentMonth(dateContent)
                }
            }
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, Calendar.getInstance())
                .build()

        }
        pvTime?.show()
    }

    override fun getContext(): Context {
        return this
    }

    override fun showMessage(message: String?) {
        showToast(message)
        // Any message ends both refresh and load-more, and load-more is finished as failed so the
        // indicators do not keep spinning.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore(false)
    }

    override fun onPageTotalUpdate() {
        tvSum.text = presenter.getTotalInString()
        tvOut.text = presenter.getTotalOutString()
    }

    override fun onItemUpdate(isLoadMore: Boolean, noMore: Boolean) {
        // setList replaces the rows with the presenter's full list, both on refresh and on
        // load-more.
        accountHisAdapter.setList(presenter.historyList)
        if (isLoadMore) {
            // When noMore is set, the footer is marked as having no more data instead of just
            // finishing.
            if (noMore) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                refreshLayout.finishLoadMore(true)
            }
        } else {
            // An empty result after a refresh reapplies the empty view layout.
            if (presenter.historyList.isEmpty()) {
                accountHisAdapter.setEmptyView(R.layout.affair_history_view_empty)
            }
            refreshLayout.finishRefresh()
        }
    }

}
