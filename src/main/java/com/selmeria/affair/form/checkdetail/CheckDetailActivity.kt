/*
 * Shows a group-wide accounting sheet for one year. initData first asks the server for the user's
 * authorised organisations. Only if the response grants bloc authority does it call getData;
 * otherwise it opens the company-level screen and closes itself. getData posts the selected year
 * and passes the returned sheet to showTableView, which fills FormScrollView's header row, its
 * left column of item ids and its right-side adapter. mSelectDate, a four-digit year string, is
 * the shared state: it starts at the current year, is shown in mTvDate and seeds the year-only
 * picker, and every pick replaces it and reloads the table.
 */
package com.selmeria.affair.form.checkdetail

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selmeria.affair.R
import com.selmeria.affair.bloc.formscrollview.FormScrollView
import com.selmeria.affair.entity.AuthOrg
import com.selmeria.affair.entity.CheckDetailData
import com.selmeria.affair.entity.CheckDetailItem
import com.selmeria.affair.form.checkdetail.adapter.CheckDetailAdapter
import com.selmeria.base.BaseActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

class CheckDetailActivity :BaseActivity(){
    /**
     * Table widget that receives the header, left column and right adapter in showTableView; it is
     * lateinit, so initView must have set it before any sheet response arrives.
     */
    lateinit var  mTabScrollView:FormScrollView
    lateinit var  mTvDate:AppCompatTextView
    lateinit var  mTvRight:TextView
    /**
     * Rebuilt on every showTimePickerView call; it is held so that a picker still on screen can be
     * dismissed before a new one is shown.
     */
    var  mTimePickerView:TimePickerView? = null
    /**
     * Selected year, formatted with the "yyyy" pattern; it is sent as the year parameter and
     * parsed back to open the picker on the same year.
     */
    var mSelectDate:String = DateHelper.formatDate("yyyy", System.currentTimeMillis())
    /**
     * Created on the first table load and reused, so later loads only swap its items.
     */
    var  mAdapter: CheckDetailAdapter? = null
    override fun getContentViewId(): Int {
        return R.layout.activity_check_detail
    }

    override fun initData() {
        var params = HashMap<String, String>()
        params.put("operationCode", "300001009")
        // Form-encoded request whose result decides between this group view and the company
        // screen.
        HttpManager.doPostForm("ideal-new-org/api/org/journal/getAuthOrgs", params, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // without group-level authority only the company view is available
                    if (result.getData(AuthOrg::class.java).hasBlocAuth) {
                        getData()
                    } else {
                        jumpToCompany()
                        // Finishing after navigation keeps this screen out of the back stack
                        // beneath the company screen.
                        finish()
                    }
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    fun jumpToCompany() {
        ARouter.getInstance().build("/affair/activity_company_check_detail").navigation()
    }

    override fun initView() {
        setTitle(getString(R.string.check_detail_form))
        mTabScrollView = findViewById(R.id.tab_scroll_view)
        mTvRight = findViewById(R.id.tv_title_right)
        mTvRight.visibility = View.VISIBLE
        mTvRight.text = getString(R.string.see_company)
        // Unlike the no-authority path, this opens the company screen without finishing, so going
        // back returns here.
        mTvRight.setOnClickListener {
            jumpToCompany()
        }
        mTvDate = findViewById(R.id.tv_date)
        mTvDate.setOnClickListener {
            showTimePickerView()
        }
        mTvDate.text = mSelectDate
    }

    private fun showTimePickerView() {
        if (mTimePickerView?.isShowing == true) {
            mTimePickerView?.dismiss()
        }
        // The picker range runs from time 0 (the epoch) up to the current moment, so future years
        // cannot be chosen.
        var start = Calendar.getInstance()
        start.setTimeInMillis(0)
        var now =  Calendar.getInstance()
        now.setTimeInMillis(System.currentTimeMillis())
        var selectedDate =  Calendar.getInstance()
        // Re-parses the stored year so the picker opens on the last choice rather than on today.
        val time = DateHelper.getTimeByString(mSelectDate, "yyyy")
        selectedDate.setTimeInMillis(time)
        //时间选择器
        mTimePickerView = TimePickerBuilder(this,
            OnTimeSelectListener { date, v ->//选中事件回调
                mSelectDate = DateHelper.formatDate("yyyy", date.time)
                mTvDate.text = mSelectDate;
                // Each confirmed pick refetches the sheet for the new year.
                getData()
            }) //年月日时分秒 的显示与否，不设置则默认全部显示
            .setType(booleanArrayOf(true, false, false, false, false, false))
            .setDate(selectedDate)
            .setRangDate(start, now)
            .build()
        mTimePickerView?.show()
    }

    fun getData(){
        var params = HashMap<String, Any>()
        params.put("year",mSelectDate)
        HttpManager.doPostJson("ideal-new-journal/api/journal/accountingSheet/blocSheet", params, object : RxCallback(this,false) {
            override fun onSuccess(result: RxResult) {
              if(result.isSuccess){
                  var dataList = result.getData(CheckDetailData::class.java)
                  showTableView(dataList)
              }else{
                  showToast(result.message)
              }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    fun showTableView(data:CheckDetailData){
        //表头数据
        mTabScrollView.setTabTitle("序号")
        var mTabData = ArrayList<String>()
        mTabData.add("核算类型")
        // The header is one fixed first-column label followed by the server's column names; for
        // three names the tab data holds four entries.
        mTabData.addAll(data.sheetHeadNameList)
        mTabScrollView.setTabData(mTabData)
        mTabScrollView.setTabBg(Color.parseColor("#B7DDFF"))

        //表格左侧数据
        var mLeftItems = ArrayList<String>()
        var mRightItems = ArrayList<CheckDetailItem>()
        // Each item gives its itemId to the left column and itself to the adapter list, so both
        // lists keep the same order and length.
        for (i in data.itemList){
            mLeftItems.add(i.itemId)
            mRightItems.add(i)
        }
        mTabScrollView.setLeftData(mLeftItems)
        //表格右侧数据
        if(mAdapter == null){
            mAdapter = CheckDetailAdapter()
        }
        // Replaces the adapter's items with this load's list; the !! cannot fail because the null
        // case was filled just above.
        mAdapter!!.setNewInstance(mRightItems)
        mTabScrollView.setRightAdapter(mAdapter)
    }
}
