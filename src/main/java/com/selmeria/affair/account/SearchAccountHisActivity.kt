/*
 * Lets the user filter private-account journal records by source organisation, a date range and a
 * remark keyword, and shows the matching records page by page in a pull-to-refresh list. Click
 * handlers on the filter views write into startDate, endDate and orgId. The search button,
 * pull-down refresh and pull-up load-more all call getData, which reads those fields and the input
 * text on each call. getData posts the filters with the current page number and fills historyList,
 * the same list object the adapter displays. initData starts both the source-list fetch and the
 * first page load.
 */
package com.selmeria.affair.account

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.google.gson.Gson
import com.selmeria.affair.R
import com.selmeria.affair.account.adapter.AccountHistoryNewAdapter
import com.selmeria.affair.entity.AccountOrg
import com.selmeria.affair.entity.FundWithDrawHistory
import com.selmeria.base.BaseTitleActivity
import com.selmeria.bean.PagerData
import com.selmeria.bean.UserInfoBean
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.widget.GLPopWindow
import com.litesuits.http.data.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class SearchAccountHisActivity : BaseTitleActivity() {

  private lateinit var tvSearch: TextView
  private lateinit var tvSource: TextView
  private lateinit var tvStartDate: TextView
  private lateinit var tvEndDate: TextView
  private lateinit var etInput: EditText

  lateinit var refreshLayout: SmartRefreshLayout
  lateinit var recyclerView: RecyclerView
  lateinit var adapter: AccountHistoryNewAdapter

  /**
   * Next page to request. getData resets it to 1 for a refresh and adds 1 after each successful
   * response. So a first load asks for page 1 and leaves 2, and a following load-more asks for
   * page 2 and leaves 3.
   */
  var mCurrentPage = 1  // 当前处于第几页
  val PAGE_SIZE = 20  // 每页显示多少条

  /**
   * Filter values sent with every request. They stay empty until a date picker or the source popup
   * sets them, and no code here resets them afterwards.
   */
  var startDate = ""
  var endDate = ""
  var orgId = ""

  /**
   * Handed to the adapter by reference in initView, so getData must change this list in place
   * (clear, addAll) and then notify the adapter. Assigning a new list would leave the adapter
   * showing the old one.
   */
  var historyList: MutableList<FundWithDrawHistory> = mutableListOf()

  var sourceList: MutableList<AccountOrg> = mutableListOf()

  override fun getContentViewId(): Int {
    return R.layout.activity_search_account_his
  }

  override fun initView() {
    setTitle("搜索")

    tvSearch = findViewById(R.id.tv_search)
    tvSource = findViewById(R.id.tv_source)
    tvStartDate = findViewById(R.id.tv_start_date)
    tvEndDate = findViewById(R.id.tv_end_date)

    etInput = findViewById(R.id.et_input_key)
    refreshLayout = findViewById(R.id.refresh_layout)
    recyclerView = findViewById(R.id.recycler_view)

    tvSource.setOnClickListener {
      // sourceList holds a blank AccountOrg first, then any fetched organisations. Picking row it
      // copies that entry's showName and orgId into the filter.
      if (sourceList.isNotEmpty()) {
        GLPopWindow(this, sourceList) {
          tvSource.text = sourceList[it].showName
          orgId = sourceList[it].orgId
        }.apply {
          setTitle("来源")
        }.showPopupWindow(tvSource)
      }
    }

    tvStartDate.setOnClickListener {
      TimePickerBuilder(this) { time, v ->
        startDate = DateHelper.formatDate("yyyy-MM-dd", time.time)
        tvStartDate.text = startDate
      }.apply {
        // Only the year, month and day columns are shown, matching the yyyy-MM-dd string that is
        // stored.
        setType(booleanArrayOf(true, true, true, false, false, false))
        setTitleText("选择时间")
        setTitleColor(resources.getColor(R.color.color_black_999999))
        setCancelColor(resources.getColor(R.color.color_black_666666))
      }.build().show()
    }

    tvEndDate.setOnClickListener {
      TimePickerBuilder(this) { time, v ->
        endDate = DateHelper.formatDate("yyyy-MM-dd", time.time)
        tvEndDate.text = endDate
      }.apply {
        setType(booleanArrayOf(true, true, true, false, false, false))
        setTitleText("选择时间")
        setTitleColor(resources.getColor(R.color.color_black_999999))
        setCancelColor(resources.getColor(R.color.color_black_666666))
      }.build().show()
    }

    tvSearch.setOnClickListener {
      // Dates must be set as a pair. Only a start date, or only an end date, shows a toast and
      // skips the search; both or neither go through.
      if (!TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
        showToast("结束时间未设置")
        return@setOnClickListener
      }

      if (!TextUtils.isEmpty(endDate) && TextUtils.isEmpty(startDate)) {
        showToast("开始时间未设置")
        return@setOnClickListener
      }

      // A search always starts again from page 1 and replaces the rows on screen.
      getData(false)
    }

    // 下拉刷新
    refreshLayout.setOnRefreshListener { getData(false) }

    // 上拉加载更多
    refreshLayout.setOnLoadMoreListener { getData(true) }

    recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    adapter = AccountHistoryNewAdapter(historyList)
    recyclerView.adapter = adapter

  }

  override fun initData() {
    getOrg()
    getData(false)
    // Keeps sourceList non-empty so the source popup can open even if getOrg has not filled it.
    // When getOrg succeeds, it clears the list and puts its own blank entry first.
    sourceList.add(AccountOrg())
  }

  @SuppressLint("NotifyDataSetChanged")
  private fun getData(isLoadMore: Boolean) {
    val map: MutableMap<String, Any> = LinkedHashMap()
    // Only a refresh restarts paging. A load-more keeps the page counter that the previous success
    // advanced.
    if (!isLoadMore) {
      mCurrentPage = 1
    }
    map["currentPage"] = mCurrentPage
    map["pageSize"] = PAGE_SIZE
    val userId: String = UserInfoBean.getInstance().userId
    map["userId"] = userId
    map["orgId"] = orgId
    map["startDate"] = startDate
    map["endDate"] = endDate
    map["remark"] = etInput.text.toString()

    HttpManager.doPostJson("ideal-new-journal/api/journal/privateAccount/page", map, object : RxCallback(this, true) {
      override fun onSuccess(result: RxResult) {
        if (result.isSuccess) {
          val data: PagerData<FundWithDrawHistory> = Gson().fromJson(
            result.data,
            object : TypeToken<PagerData<FundWithDrawHistory>>() {}.type
          )
          // A refresh clears the old rows before adding the new page, while a load-more appends to
          // them.
          if (!isLoadMore) {
            historyList.clear()
            finishRefresh()
          } else {
            refreshLayout.finishLoadMore(true)
          }

          // The counter moves only on success, so a failed load-more asks for the same page next
          // time.
          mCurrentPage += 1
          historyList.addAll(data.list)
          adapter.notifyDataSetChanged()
        } else {
          showToast(result.resultMsg)
          // Both failure paths stop whichever indicator this call started, and a load-more reports
          // the failure to the layout.
          if (!isLoadMore) finishRefresh() else refreshLayout.finishLoadMore(false)
        }
      }

      override fun onError(errorCode: Int, errorMsg: String?) {
        showToast(errorMsg)
        if (!isLoadMore) finishRefresh() else refreshLayout.finishLoadMore(false)
      }
    })

  }

  private fun finishRefresh() {
    refreshLayout.finishRefresh()
  }

  /**
   * 获取组织架构，主要是为了搜索时选择来源
   */
  private fun getOrg() {
    val map: MutableMap<String, Any> = LinkedHashMap()
    HttpManager.doGet("ideal-new-journal/api/journal/privateAccount/getOrg", map, object : RxCallback(this, false) {
      override fun onSuccess(result: RxResult?) {
        if (result?.data != null) {
          val list = result.getList(Array<AccountOrg>::class.java)
          sourceList.clear()

          // A blank AccountOrg goes first among the choices, ahead of the fetched organisations.
          sourceList.add(AccountOrg())
          sourceList.addAll(list!!)

        }
      }

      override fun onError(errorCode: Int, errorMsg: String?) {
        showToast(errorMsg)
      }
    })
  }

}
