/*
 * Shows a table of fund balances for one chosen day, in one of two modes picked by the
 * "isProfessionalBloc" intent extra; the mode sets the title, whether the unit label shows, and
 * which endpoint is called. initView reads the extra and binds the views, and initData starts the
 * first load for today. Tapping the date opens a day-only picker, and choosing a day stores it in
 * mSelectDate, updates the label and reloads. getBlocData posts mSelectDate and, on success, hands
 * the parsed BlocData to showTableView, which fills FormScrollView's headers, its left name column
 * and BlocAdapter's rows.
 */
package com.selmeria.affair.bloc

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.selmeria.affair.R
import com.selmeria.affair.bloc.adapter.BlocAdapter
import com.selmeria.affair.bloc.formscrollview.FormScrollView
import com.selmeria.affair.entity.BlocData
import com.selmeria.affair.entity.BlocFundBalance
import com.selmeria.base.BaseActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class BlocActivity : BaseActivity() {

    /**
     * False until initView reads the intent extra; getBlocData also reads it to choose between the
     * two endpoints.
     */
    var mIsProfessionalBloc = false

    lateinit var mTabScrollView: FormScrollView
    lateinit var mTvDate: AppCompatTextView
    lateinit var mTvUnit: AppCompatTextView

    /**选中的日期*/
    var mSelectDate: String = DateHelper.formatDate("yyyy-MM-dd", System.currentTimeMillis())


    override fun getContentViewId(): Int {
        return R.layout.activity_bloc
    }

    override fun initView() {

        // If the extra is absent, the regular mode is used and the unit label is shown.
        mIsProfessionalBloc = intent.getBooleanExtra("isProfessionalBloc", false)
        mTvUnit = findViewById(R.id.tv_unit)
        var title: String
        if (mIsProfessionalBloc) {
            title = getString(R.string.professional_bloc)
            mTvUnit.visibility = View.GONE
        } else {
            title = getString(R.string.bloc)
            mTvUnit.visibility = View.VISIBLE
        }

        setTitle(title)

        mTabScrollView = findViewById(R.id.tab_scroll_view)
        mTvDate = findViewById(R.id.tv_date)
        mTvDate.setOnClickListener { showTimePickerView() }

        mTvDate.text = mSelectDate
    }

    /**
     * Held so a picker that is still showing can be dismissed before a new one replaces it.
     */
    var mTimePickerView: TimePickerView? = null
    private fun showTimePickerView() {

        if (mTimePickerView != null && mTimePickerView!!.isShowing) {
            mTimePickerView!!.dismiss()
        }

        // The allowed range runs from epoch millis 0 up to the current time, so no future day can
        // be picked.
        val startCalendar = Calendar.getInstance()
        startCalendar.timeInMillis = 0
        val curCalendar = Calendar.getInstance()
        curCalendar.timeInMillis = System.currentTimeMillis()
        val selectCalendar = Calendar.getInstance()
        // Preselects the stored day by parsing it with the same pattern it was written in.
        selectCalendar.timeInMillis = DateHelper.getTimeByString(mSelectDate, "yyyy-MM-dd")
        // The type flags show only the year, month and day wheels; a pick reformats the date,
        // updates the label and reloads the table.
        mTimePickerView =
            TimePickerBuilder(
                this
            ) { date: Date, view: View? ->
                mSelectDate = DateHelper.formatDate("yyyy-MM-dd", date.time)
                mTvDate.text = mSelectDate
                getBlocData()
            }.setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            )
                .setDate(selectCalendar)
                .setRangDate(startCalendar, curCalendar).build()
        mTimePickerView?.show()

    }


    /**
     * Sends {"date": mSelectDate}; a failed result or a transport error only shows a toast and
     * leaves the current table unchanged.
     */
    private fun getBlocData() {
        val map: MutableMap<String, Any> = HashMap()
        map["date"] = mSelectDate
        HttpManager.doPostJson(
            if (mIsProfessionalBloc) "ideal-new-journal/api/journal/fundBalance/professionalBloc" else "ideal-new-journal/api/journal/fundBalance/bloc",
            map,
            object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val data = result.getData(BlocData::class.java)
                        showTableView(data)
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
     * Created on the first draw and reused afterwards; later draws only swap its data.
     */
    var blocAdapter: BlocAdapter? = null

    /**
     * Builds names and rows in one loop so index i of the left column matches row i. The total is
     * appended last, so three organisations give four names and four rows, with the total at the
     * bottom.
     */
    private fun showTableView(data: BlocData) {

        mTabScrollView.setTabTitle("企业名称")
        val tabData: MutableList<String> = ArrayList()
        tabData.add("当日余额")
        tabData.add("前一日余额")
        tabData.add("变动值")
        tabData.add("备注")
        mTabScrollView.setTabData(tabData)

        mTabScrollView.setTabBg(Color.parseColor("#B7DDFF"))

        val itemLeftData: MutableList<String> = ArrayList()
        val itemRightData: MutableList<BlocFundBalance> = ArrayList()

        val orgFundBalanceList = data.orgFundBalanceList
        for (item in orgFundBalanceList) {
            itemLeftData.add(item.name)
            itemRightData.add(item)
        }
        itemLeftData.add(data.totalFundBalance.name)
        itemRightData.add(data.totalFundBalance)

        mTabScrollView.setLeftData(itemLeftData)

        if (blocAdapter == null) {
            blocAdapter = BlocAdapter()
        }
        // setNewInstance replaces the list; the adapter is still passed to the scroll view again
        // on every draw.
        blocAdapter!!.setNewInstance(itemRightData)
        mTabScrollView.setRightAdapter(blocAdapter!!)

    }


    /**
     * getBlocData reads mIsProfessionalBloc, and showTableView uses the lateinit views, so both
     * rely on initView having run first.
     */
    override fun initData() {
        getBlocData()
    }

}
