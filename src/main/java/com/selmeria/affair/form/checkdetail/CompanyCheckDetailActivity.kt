/*
 * Shows the accounting sheet of one organisation for one year as a list. initData fetches the
 * authorised organisations, preselects the first one if there is any, and then calls getData.
 * getData posts the selected year and the selected organisation's orgId, then replaces the
 * RecyclerView adapter's items with the returned array. The company label opens a popup over
 * mOrgList, and the date label opens a year-only picker; either choice updates mSelectOrg or
 * mSelectDate and calls getData again, and getData does nothing while no organisation is selected.
 */
package com.selmeria.affair.form.checkdetail

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selmeria.affair.R
import com.selmeria.affair.entity.AuthOrg
import com.selmeria.affair.entity.CheckDetailItem
import com.selmeria.affair.entity.Org
import com.selmeria.affair.form.checkdetail.adapter.CompanyCheckDetailAdapter
import com.selmeria.base.BaseActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.widget.GLPopWindow
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * This is the route path that CheckDetailActivity navigates to through ARouter.
 */
@Route(path = "/affair/activity_company_check_detail")
class CompanyCheckDetailActivity :BaseActivity(){
    /**
     * Created once in initView; getData only replaces its items.
     */
    var  mAdapter: CompanyCheckDetailAdapter? = null
    lateinit var  mTvCompany:AppCompatTextView
    lateinit var  mTvDate:AppCompatTextView
    lateinit var mRv:RecyclerView
    var  mTimePickerView:TimePickerView? = null
    var mSelectDate:String = DateHelper.formatDate("yyyy", System.currentTimeMillis())
    /**
     * Replaced wholesale by the server's orgList in initData; it stays empty until then, which
     * keeps the company popup from opening.
     */
    var mOrgList = ArrayList<Org>()
    /**
     * Null until an organisation is loaded or picked; getData skips the request while it is null.
     */
    var mSelectOrg:Org? = null
    /**
     * Built lazily on the first click after organisations load and reused afterwards, so it keeps
     * the list object it was given at that time.
     */
    var  mDialog: GLPopWindow? = null
    override fun getContentViewId(): Int {
        return R.layout.activity_company_check_detail
    }

    override fun initView() {
        setTitle(getString(R.string.check_detail_form))
        mRv  = findViewById(R.id.rv)
        mRv.layoutManager = LinearLayoutManager(this)
        mAdapter = CompanyCheckDetailAdapter()
        mRv.adapter = mAdapter
        mTvCompany = findViewById(R.id.tv_company)
        mTvCompany.setOnClickListener {
            // There is nothing to choose before initData's response fills the list, so clicks do
            // nothing until then.
            if(mOrgList.isEmpty()){
                return@setOnClickListener
            }
            if(mDialog == null){
               // The callback receives the tapped index into mOrgList; this path shows showName,
               // whereas initData shows orgName.
               mDialog = GLPopWindow(this,mOrgList) {position ->
                   mSelectOrg = mOrgList.get(position)
                   mTvCompany.setText(mSelectOrg!!.showName)
                   getData()
               }
            }
            mDialog?.showPopupWindow(mTvCompany)
        }
        mTvDate = findViewById(R.id.tv_date)
        mTvDate.setOnClickListener {
            showTimePickerView()
        }
        mTvDate.text = mSelectDate
    }

    override fun initData() {
        var params = HashMap<String, String>()
        params.put("operationCode", "300001009");
        HttpManager.doPostForm("ideal-new-org/api/org/journal/getAuthOrgs", params, object : RxCallback(
            this,
            false
        ) {
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    var data = result.getData(AuthOrg::class.java)
                    mOrgList = data.orgList
                    // When the list is empty no organisation is selected, so the following getData
                    // call returns without sending a request.
                    if(mOrgList.isNotEmpty()){
                        mSelectOrg = mOrgList.get(0)
                        // Reads mTvCompany, so this response relies on initView having set it;
                        // reading a lateinit property before that throws.
                        mTvCompany.setText(mSelectOrg?.orgName)
                    }
                    getData()
                }else{
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })

    }


    private fun showTimePickerView() {
        if (mTimePickerView?.isShowing == true) {
            mTimePickerView?.dismiss()
        }
        var start = Calendar.getInstance()
        // Same year range as the group screen: from time 0 up to now.
        start.setTimeInMillis(0)
        var now =  Calendar.getInstance()
        now.setTimeInMillis(System.currentTimeMillis())
        var selectedDate =  Calendar.getInstance()
        val time = DateHelper.getTimeByString(mSelectDate, "yyyy")
        selectedDate.setTimeInMillis(time)
        //时间选择器
        mTimePickerView = TimePickerBuilder(this,
            OnTimeSelectListener { date, v ->//选中事件回调
                mSelectDate = DateHelper.formatDate("yyyy", date.time)
                mTvDate.text = mSelectDate;
                // Reloads for the new year with the currently selected organisation.
                getData()
            }) //年月日时分秒 的显示与否，不设置则默认全部显示
            .setType(booleanArrayOf(true, false, false, false, false, false))
            .setDate(selectedDate)
            .setRangDate(start, now)
            .build()
        mTimePickerView?.show()
    }

    fun getData(){
        // The local copy lets the compiler smart-cast it to non-null for the orgId read below.
        var org = mSelectOrg
        if(org == null){
            return
        }
        var params = HashMap<String, Any>()
        params.put("year",mSelectDate)
        params.put("orgId",org.orgId)
        HttpManager.doPostJson("ideal-new-journal/api/journal/accountingSheet/orgSheet", params, object : RxCallback(this,false) {
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    // The response data is read as an array of items, which replaces the whole
                    // list shown by the adapter.
                    var list = result.getList(Array<CheckDetailItem>::class.java)
                    mAdapter?.setNewInstance(list)
                }else{
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }
}
