/*
 * Shows a table of bank fund balances for one payment post on one chosen date. On start it loads
 * the user's posts, selects the first one, and then fetches balances. After that, choosing another
 * post from the popup or another day from the picker fetches again. selectPost and currentDate are
 * the shared state that getFundBalance reads, and nothing is fetched until a post has been
 * selected. When the post list is empty, a dialog offers to close the screen.
 */
package com.selmeria.affair.company

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.R
import com.selmeria.affair.entity.FundBalance
import com.selmeria.affair.entity.JournalPost
import com.selmeria.base.BaseActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.tableScrollView.Entity
import com.selmeria.tableScrollView.TableScrollView
import com.selmeria.tableScrollView.TitleEntity
import com.selmeria.utils.DateHelper
import com.selmeria.utils.NoFastClickUtils
import com.selmeria.widget.GLDialog
import com.selmeria.widget.GLPopWindow

import java.util.Calendar
import java.util.Date

class FundBalanceActivity : BaseActivity() {
    lateinit var tvPoster: TextView
    lateinit var tvDate: TextView
    lateinit var tableScrollView: TableScrollView
    var pvTime: TimePickerView? = null
    /**
     * getPosterData replaces this list with the server result. onPostSelect and showPosterUpdate
     * index into it, so the indices always refer to the latest list.
     */
    var myPost: List<JournalPost> = ArrayList()
    var selectPost: JournalPost? = null
    /**
     * Kept as a "yyyy-MM-dd" string and starts as today. It is sent as the date parameter and also
     * seeds the picker's initial selection.
     */
    var currentDate: String = DateHelper.formatDate("yyyy-MM-dd", System.currentTimeMillis())

    override fun getContentViewId(): Int {
        return R.layout.activity_fund_balance
    }

    override fun initView() {
        titleView.setTitle(R.string.string_title_fund_balance)
        tvPoster = findViewById(R.id.tv_select_org)
        tvDate = findViewById(R.id.tv_date)
        tvDate.setOnClickListener {
            // Any picker still open from an earlier tap is dismissed before a new one is built, so
            // two pickers never stack.
            if (pvTime != null && (pvTime as TimePickerView).isShowing) {
                (pvTime as TimePickerView).dismiss()
            }
            val startCal = Calendar.getInstance()
            // The range runs from epoch zero up to the present moment, so future days cannot be
            // picked.
            startCal.timeInMillis = 0
            val endCal = Calendar.getInstance()
            endCal.timeInMillis = System.currentTimeMillis()
            val selectedCal = Calendar.getInstance()
            selectedCal.timeInMillis = DateHelper.getTimeByString(currentDate, "yyyy-MM-dd")
            // On confirm, the picked Date is reformatted to the same pattern, shown, and used for
            // a new fetch. The type array below enables only the year, month and day wheels.
            pvTime = TimePickerBuilder(this@FundBalanceActivity) { date, _ ->
                currentDate = DateHelper.formatDate("yyyy-MM-dd", date.time)
                tvDate.text = currentDate
                getFundBalance()
            }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setDate(selectedCal)
                .setRangDate(startCal, endCal)
                .build()
            pvTime?.show()
        }
        tvDate.text = currentDate
        tableScrollView = findViewById(R.id.table_scroll_view)
    }

    override fun initData() {
        getPosterData()
    }

    private fun showSelectPost() {
        val posterName = selectPost?.postName
        val departmentName = selectPost?.departmentName
        tvPoster.text ="$posterName - $departmentName - ${selectPost?.orgName}"
        // The post label only gets its click listener once a post exists, so taps before loading
        // do nothing. Each call replaces the previous listener.
        tvPoster.setOnClickListener {
            // Rapid repeat taps are ignored so the popup is not opened twice.
            if (NoFastClickUtils.isFastClick()) return@setOnClickListener
            onPostSelect()
        }
        getFundBalance()
    }

    private fun onPostSelect() {
        if (myPost.isNotEmpty()) {
            // The popup reports the tapped row index, which maps straight into myPost because it
            // was built from the same list.
            val popupWindow = GLPopWindow(this@FundBalanceActivity, myPost) { i ->
                selectPost = myPost[i]
                showSelectPost()
            }
            popupWindow.showPopupWindow(tvPoster)
        }
    }


    private fun showPosterUpdate() {
        if (myPost.isNotEmpty()) {
            // The first post in the list becomes the default selection.
            selectPost = myPost[0]
            showSelectPost()
        } else {
            // Choosing cancel keeps the screen open with no post selected, so balances are never
            // requested.
            GLDialog.build(this@FundBalanceActivity)
                .setTitle("提醒")
                .setMsg("暂无可查询岗位，是否退出")
                .setLeftButton("取消") {

                }
                .setRightButton("确定") {
                    finish()
                }
                .show()
        }
    }

    private fun getPosterData() {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["ifAll"] = "true"
        params["operationCode"] = "300001015"
        HttpManager.doPostForm("ideal-new-org/api/org/journal/myPaymentPostList", params, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val data = result.getList(Array<JournalPost>::class.java)
                    myPost = data
                    showPosterUpdate()
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    private fun getFundBalance() {
        // The lookup runs with the selected post as receiver, so orgId and postId below are that
        // post's fields. If no post is selected, nothing happens.
        selectPost?.run {
            // Because run is inline, this return leaves getFundBalance itself, not just the block.
            if (TextUtils.isEmpty(currentDate)) return
            val params: MutableMap<String, Any?> = HashMap()
            params["orgId"] = orgId
            params["postId"] = postId
            params["date"] = currentDate
            HttpManager.doPostJson("ideal-new-journal/api/journal/fundBalance/orgBank", params, object : RxCallback(this@FundBalanceActivity, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        // The table is shown only on success and hidden on a failed result or
                        // error, so balances from an earlier post or date never stay visible.
                        tableScrollView.visibility = View.VISIBLE
                        val fundBalance = result.getData(FundBalance::class.java)
                        showRecycleView(fundBalance as FundBalance)
                    } else {
                        tableScrollView.visibility = View.GONE
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    tableScrollView.visibility = View.GONE
                    showToast(errorMsg)
                }
            })
        }
    }

    private fun showRecycleView(fundBalance: FundBalance) {
        tableScrollView.setLeftTitle("企业名称")
        val titleDatas: MutableList<String> = ArrayList()
        titleDatas.add("当日余额")
        titleDatas.add("前一日余额")
        titleDatas.add("变动值")
        tableScrollView.setTitleData(titleDatas)
        val entityList: MutableList<Entity<TitleEntity>> = ArrayList()
        // The total is appended to the response's own list so it renders as the last row. For
        // example, three banks in the response produce four rows, with the total at the bottom.
        fundBalance.orgBankBalanceList.add(fundBalance.totalBankBalance)
        for (balance in fundBalance.orgBankBalanceList) {
            val entity = Entity<TitleEntity>()
            entity.leftTitle = balance.bankName
            val rightDatas = ArrayList<TitleEntity>()
            // The flag marks a balance whose date is not today
            rightDatas.add(TitleEntity(MoneyUtils.getMoneyWithFormat(balance.currentDayBalance.toString(), 2),
                balance.currentDay != null && !DateHelper.isSameDay(Date(),
                    Date(DateHelper.getTimeByString(balance.currentDay,"yyyy-MM-dd'T'HH:mm:ss.SSS")))))
            // The same flag rule applies to the previous-day column. Each flag requires its own
            // date to be present.
            rightDatas.add(TitleEntity(MoneyUtils.getMoneyWithFormat(balance.lastDayBalance.toString(), 2),
                balance.lastDay != null && !DateHelper.isSameDay(Date(),
                    Date(DateHelper.getTimeByString(balance.lastDay,"yyyy-MM-dd'T'HH:mm:ss.SSS")))))
            // The change column never carries the stale-date flag.
            rightDatas.add(TitleEntity(MoneyUtils.getMoneyWithFormat(balance.changeAmount.toString(), 2), false))
            entity.rightDatas = rightDatas
            entityList.add(entity)
        }
        tableScrollView.setContentEntity(entityList)
        // A remark footer is inflated fresh for each response and attached below the table rows.
        val view = LayoutInflater.from(this).inflate(R.layout.item_fund_balance_remark, null)
        val tvRemark: TextView = view.findViewById(R.id.tv_remark)
        tvRemark.text = "备注：${fundBalance.remark}"
        tableScrollView.contentAdapter.setFooterView(view)
    }
}
