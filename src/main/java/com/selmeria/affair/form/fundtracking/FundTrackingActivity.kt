/*
 * Shows a table of per-account fund figures for one organization on one date. initData loads the
 * organizations the user may query, selects the first one and calls getData. The company popup and
 * the date picker each change the selection and call getData again. getData posts mSelectDate and
 * mSelectOrg's id and passes the returned rows to showTableView, which fills the FormScrollView.
 * The network callbacks read the lateinit views, so initView must have assigned them before any
 * response arrives.
 */
package com.selmeria.affair.form.fundtracking

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.selmeria.affair.R
import com.selmeria.affair.bloc.formscrollview.FormScrollView
import com.selmeria.affair.entity.FundData
import com.selmeria.affair.entity.Org
import com.selmeria.affair.form.fundtracking.adapter.FundAdapter
import com.selmeria.base.BaseActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.widget.GLPopWindow
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * @desc 资金跟踪
 */
class FundTrackingActivity : BaseActivity() {

    /**
     * Defaults to today as yyyy-MM-dd. The picker parses and writes back the same pattern.
     */
    var mSelectDate: String = DateHelper.formatDate("yyyy-MM-dd", System.currentTimeMillis())
    /**
     * Stays empty until initData's response arrives. Until then, taps on the company field do
     * nothing.
     */
    var mOrgList: List<Org> = arrayListOf()
    var mSelectOrg: Org? = null
    var mAdapter: FundAdapter? = null
    var mDialog: GLPopWindow? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_fund_tracking
    }

    override fun initView() {
        setTitle(getString(R.string.fund_tracking))
        mTabScrollView = findViewById(R.id.tab_scroll_view)
        mTvCompany = findViewById(R.id.tv_company)
        mTvCompany.setOnClickListener {
            if (mOrgList.isEmpty()) {
                return@setOnClickListener
            } else {
                // The popup is built on the first tap and then reused, so it keeps the list that
                // was loaded at that time. Its callback receives the index of the tapped entry.
                if (null == mDialog) {
                    mDialog = GLPopWindow(this, mOrgList) {
                        mSelectOrg = mOrgList[it]
                        mTvCompany.text = mSelectOrg!!.showName
                        getData()
                    }
                }
                mDialog?.showPopupWindow(mTvCompany)
            }
        }
        mTvDate = findViewById(R.id.tv_date)
        mTvDate.setOnClickListener {
            showTimePickerView()
        }
        mTvDate.text = mSelectDate
    }

    override fun initData() {
        val map: MutableMap<String, String> = HashMap()
        map["operationCode"] = "300001007"
        HttpManager.doPostForm("ideal-new-org/api/org/journal/getAuthOrgList", map, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    mOrgList = result.getList(Array<Org>::class.java)
                    // If the list is empty, mSelectOrg stays null, and getData shows a toast
                    // instead of sending a request.
                    if (mOrgList.isNotEmpty()) {
                        mSelectOrg = mOrgList[0]
                        mTvCompany.text = mSelectOrg?.orgName
                    }
                    getData()
                } else {
                    showToast(result.message)
                }

            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    private fun showTimePickerView() {
        // A picker that is still open is dismissed before a new one replaces it in
        // mTimePickerView.
        if (mTimePickerView != null) {
            if (mTimePickerView!!.isShowing) {
                mTimePickerView!!.dismiss()
            }
        }
        val startDate = Calendar.getInstance()
        // The selectable range runs from the epoch (1970-01-01) up to now, so future dates cannot
        // be chosen.
        startDate.timeInMillis = 0
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = System.currentTimeMillis()
        val select = Calendar.getInstance()
        // Opens on the currently selected date rather than on today.
        select.timeInMillis = DateHelper.getTimeByString(mSelectDate, "yyyy-MM-dd")
        mTimePickerView = TimePickerBuilder(this) { date: Date, _: View? ->
            mSelectDate = DateHelper.formatDate("yyyy-MM-dd", date.time)
            mTvDate.text = mSelectDate
            getData()
        }
            .setType(booleanArrayOf(true, true, true, false, false, false)).setDate(select).setRangDate(startDate, endDate)
            .build()

        mTimePickerView?.show()
    }

    fun getData() {
        // This guard covers the case where no organization was loaded or selected.
        if (null == mSelectOrg) {
            showToast("暂无可查询公司数据")
            return
        }
        val map: MutableMap<String, Any> = HashMap()
        map["date"] = mSelectDate
        map["orgId"] = mSelectOrg!!.orgId
        HttpManager.doPostJson("ideal-new-journal/api/journal/fund/orgList", map, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val list = result.getList(Array<FundData>::class.java)
                    showTableView(list!!)
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    /**
     * Titles the fixed left column. Its cells come from leftData below.
     */
    fun showTableView(data: List<FundData>) {
        mTabScrollView.setTabTitle("序号")
        val tabTitles = ArrayList<String>()

        // These six headers must stay in the same order as the values added to bean below, because
        // each column is matched to its header only by position.
        tabTitles.add("账户名称")
        tabTitles.add("上一天资金余额")
        tabTitles.add("当天收入")
        tabTitles.add("当天支出")
        tabTitles.add("当天余额")
        tabTitles.add("与前一天的变动金额")

        mTabScrollView.setTabData(tabTitles)
        mTabScrollView.setTabBg(Color.parseColor("#B7DDFF"))
        val leftData = ArrayList<String>()

        val rightData = ArrayList<java.util.ArrayList<String>>()

        // Each FundData gives one left cell (its id) and one six-value row. For example, two
        // accounts produce two ids and two lists of six strings.
        for (item in data) {
            leftData.add(item.id)
            val bean = ArrayList<String>()
            bean.add(item.name)
            bean.add(item.lastFundBalance)
            bean.add(item.income)
            bean.add(item.pay)
            bean.add(item.currentFundBalance)
            bean.add(item.changeAmount)
            rightData.add(bean)
        }

        mTabScrollView.setLeftData(leftData)

        // The adapter is created once. Later refreshes only replace its data through
        // setNewInstance before it is handed to the scroll view again.
        if (mAdapter == null) {
            mAdapter = FundAdapter()
        }
        mAdapter!!.setNewInstance(rightData)
        mTabScrollView.setRightAdapter(mAdapter)
    }

    lateinit var mTvCompany: AppCompatTextView
    lateinit var mTvDate: AppCompatTextView
    lateinit var mTabScrollView: FormScrollView
    var mTimePickerView: TimePickerView? = null
}
