/*
 * Shows one month's settlement sheet in a TableScrollView, in either a bloc-wide mode or a
 * per-company mode chosen by type. When type is 0, initData asks the auth-orgs endpoint which
 * organizations the user may see and whether bloc authority exists; doQuery then fixes type and
 * sets up either a title-bar link or an org selector. Otherwise the org list passed in at launch
 * is used directly. getNetWorkData sends the query for the current mode, and it runs again when a
 * month is picked. Picking an org calls getOrgSettleSheet directly. currentDate, selectOrg,
 * orgList and type are shared by all of these steps.
 */
package com.selmeria.affair.company

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.selmeria.affair.R
import com.selmeria.affair.MoneyUtils
import com.selmeria.affair.entity.AuthOrg
import com.selmeria.affair.entity.Org
import com.selmeria.affair.entity.SettleBlockSheet
import com.selmeria.affair.entity.SettleOrgSheet
import com.selmeria.base.BaseActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.tableScrollView.Entity
import com.selmeria.tableScrollView.TableScrollView
import com.selmeria.tableScrollView.TitleEntity
import com.selmeria.utils.DateHelper
import com.selmeria.widget.GLDialog
import com.selmeria.widget.GLPopWindow
import java.util.Calendar

/**
 * doQuery launches this same route with type 1 and the current orgList, so the company view opens
 * as a second instance of this activity.
 */
@Route(path = "/affair/activity_settlement_sheet")
class SettlementSheetActivity : BaseActivity() {
    lateinit var tvOrg : TextView
    lateinit var tvDate : TextView
    lateinit var tableScrollView : TableScrollView
    /**
     * A new picker is built on every tap of the date label, so this field holds only the most
     * recent one.
     */
    var pvTime: TimePickerView? = null
    /**
     * While this is null, getOrgSettleSheet returns without sending a request.
     */
    var selectOrg : Org? = null
    var glSelectDialog: GLPopWindow? = null
    /**
     * Marked for ARouter injection from the "type" extra; doQuery later overwrites it with 0 or 1,
     * so after a query it reflects the mode actually shown.
     */
    @Autowired(name = "type")
    @JvmField
    var type = 0//0 集团组织，1 公司页面
    /**
     * Kept as a yyyy-MM string; it is the picker's default month and the "month" parameter sent to
     * both sheet endpoints.
     */
    var currentDate: String = DateHelper.formatDate("yyyy-MM", System.currentTimeMillis())  //当前月份
    /**
     * Marked for injection from the "data" extra, which the bloc page fills when it opens the
     * company view; in bloc mode getAuthOrg replaces it.
     */
    @Autowired(name = "data")
    @JvmField
    var orgList = ArrayList<Org>()
    override fun getContentViewId(): Int {
        return R.layout.activity_settlement_sheet
    }

    override fun initView() {
        titleView.setTitle(R.string.string_title_settlement_sheet)
        tvOrg = findViewById(R.id.tv_select_org)
        tvDate = findViewById(R.id.tv_date)
        tvDate.setOnClickListener {
            // Dismisses any picker still showing before a new one is built, so two pickers never
            // stack.
            if (pvTime != null && pvTime!!.isShowing) {
                pvTime!!.dismiss()
            }
            //设置开始时间和结束时间范围
            val startDate = Calendar.getInstance()
            // The range runs from epoch time 0 to now, so months after the current one cannot be
            // chosen.
            startDate.timeInMillis = 0
            //结束时间
            val endDate = Calendar.getInstance()
            endDate.timeInMillis = System.currentTimeMillis()
            //设置默认时间
            val selectedDate = Calendar.getInstance()
            // Parses currentDate back to milliseconds so the picker opens on the month last
            // selected.
            selectedDate.timeInMillis = DateHelper.getTimeByString(currentDate, "yyyy-MM")
            // On selection, currentDate and the label are updated first, and then getNetWorkData
            // reloads the table in whichever mode type holds at that moment.
            pvTime = TimePickerBuilder(this@SettlementSheetActivity,
                    OnTimeSelectListener { date, _ ->
                        currentDate = DateHelper.formatDate("yyyy-MM", date.time)
                        tvDate.text = currentDate
                        getNetWorkData()
                    })
                    .setType(booleanArrayOf(true, true, false, false, false, false))//分别对应年月日时分秒
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .build()
            if (pvTime != null) {
                pvTime!!.show()
            }
        }
        // Shows the starting month before any pick has been made.
        tvDate.text = currentDate
        tableScrollView = findViewById(R.id.table_scroll_view)
    }

    override fun initData() {
        // In company mode with an empty orgList, no query runs and the org row stays hidden,
        // because doQuery is never called.
        if(type != 0) {
            //公司层级
            if(orgList.isNotEmpty()){
                selectOrg = orgList[0]
                tvOrg.text = selectOrg!!.showName
                // Passing false keeps company mode: doQuery sets type to 1, shows the selector and
                // loads the first org's sheet.
                doQuery(false)
            }
        }else{
            //集团层级，调权限接口
            getAuthOrg()
        }
    }

    private fun getAuthOrg(){
        val paramsMap= HashMap<String,String>()
        // Sent as a form field along with the request; the response decides both the org list and
        // whether bloc authority exists.
        paramsMap["operationCode"] = "300001012"
        HttpManager.doPostForm("ideal-new-org/api/org/journal/getAuthOrgs", paramsMap, object: RxCallback(this@SettlementSheetActivity, false){
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    val authOrg = result.getData(AuthOrg::class.java)
                    // Replaces the injected list with the organizations the server reports for
                    // this user.
                    orgList = authOrg.orgList
                    if(orgList.isNotEmpty()){
                        selectOrg = orgList[0]
                    }
                    // hasBlocAuth decides the mode. On failure only a toast is shown and no sheet
                    // is ever requested.
                    doQuery(authOrg.hasBlocAuth)
                }else {
                    showToast(result.message)
                }
            }

            override fun onError(code: Int, msg: String?) {
                showToast(msg)
            }

        })
    }

    /**
     * Fixes the page mode from the authority flag, sets up the matching controls, and then runs
     * the first query through getNetWorkData.
     */
    private fun doQuery(hasBlocAuth: Boolean){
        if (hasBlocAuth) {
            //集团组织
            type = 0
            // The right title text is the way into the company view; it carries the whole orgList
            // and type 1 to the new instance.
            titleView.setRightTextVisibility(View.VISIBLE)
            titleView.setRightText(R.string.string_see_org_info)
            titleView.setOnClickRight {
                ARouter.getInstance().build("/affair/activity_settlement_sheet")
                        .withParcelableArrayList("data", orgList)
                        .withInt("type", 1)
                        .navigation()
            }
        }else {
            //公司页面
            type = 1
            findViewById<View>(R.id.layout_select_org).visibility = View.VISIBLE
            if(!orgList.isNullOrEmpty()){
                selectOrg = orgList[0]
                tvOrg.text = selectOrg!!.showName
            }else {
                // If the user taps Cancel, the page stays open with selectOrg null, so
                // getOrgSettleSheet returns early and the table is never filled.
                GLDialog.build(this@SettlementSheetActivity)
                        .setTitle("提醒")
                        .setMsg("暂无可查询公司，是否退出")
                        .setLeftButton("取消"){

                        }.setRightButton("确定") {
                            finish()
                        }.show()
            }
            // The popup lists orgList; its callback gets the chosen position, which indexes
            // orgList directly.
            tvOrg.setOnClickListener {
                if (orgList.isEmpty()) {
                    return@setOnClickListener
                }
                glSelectDialog = GLPopWindow(this@SettlementSheetActivity, orgList) {
                    selectOrg = orgList[it]
                    tvOrg.text = selectOrg!!.showName
                    // Calls the company query directly, since only company mode shows this
                    // selector.
                    getOrgSettleSheet()
                }
                glSelectDialog!!.showPopupWindow(tvOrg)
            }
        }
        // Runs the first load only after type has been settled above, so the right endpoint is
        // chosen.
        getNetWorkData()
    }

    /**
     * Routes on type alone: 0 goes to the bloc sheet and any other value to the company sheet.
     */
    private fun getNetWorkData(){
        if (type == 0) {
            //集团组织
            getBlockSettleSheet()

        }else {
            //公司页面
            getOrgSettleSheet()
        }
    }

    //集团层级权限页面查询
    private fun getBlockSettleSheet(){
        val paramsMap= HashMap<String, Any>()
        // The bloc query is filtered only by month, not by organization.
        paramsMap["month"] = currentDate
        HttpManager.doPostJson("ideal-new-journal/api/journal/settlementSheet/blocSheet", paramsMap, object: RxCallback(this, true){
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    tableScrollView.visibility = View.VISIBLE
                    val settleBlockSheet: SettleBlockSheet = result.getData(SettleBlockSheet::class.java)
                    tableScrollView.setLeftTitle("序号")
                    // The first column is a fixed label, followed by one column per entry in
                    // sheetHeadNameList. The left fixed column holds each row's itemId under "序号".
                    val titleList = ArrayList<String>()
                    titleList.add("核算类型")
                    if(settleBlockSheet.sheetHeadNameList != null && settleBlockSheet.sheetHeadNameList.isNotEmpty()){
                        for (item in settleBlockSheet.sheetHeadNameList) {
                            titleList.add(item)
                        }
                    }
                    tableScrollView.setTitleData(titleList)

                    val dataList = ArrayList<Entity<TitleEntity>>()
                    if(settleBlockSheet.itemList != null && settleBlockSheet.itemList.isNotEmpty()){
                        // Each item becomes one row: itemId on the left, then the item name, then
                        // one cell per value in amountList, in list order.
                        for (item in settleBlockSheet.itemList) {
                            val entity = Entity<TitleEntity>()
                            entity.leftTitle = item.itemId
                            val rightList = ArrayList<TitleEntity>()
                            rightList.add(TitleEntity(item.itemName, false))
                            if(item.amountList != null && item.amountList.isNotEmpty()) {
                                for (amount in item.amountList) {
                                    // Each amount is converted with toInt(), and its string is
                                    // formatted by MoneyUtils.getMoneyWithFormat with 2 as the
                                    // second argument.
                                    rightList.add(TitleEntity(MoneyUtils.getMoneyWithFormat(amount.toInt().toString(), 2), false))
                                }
                            }
                            entity.rightDatas = rightList
                            dataList.add(entity)
                        }
                    }
                    // A total row labeled "合计" with a blank left title is added only when
                    // totalList is non-empty.
                    if(settleBlockSheet.totalList != null && settleBlockSheet.totalList.isNotEmpty()){
                        val entity = Entity<TitleEntity>()
                        entity.leftTitle = ""
                        val rightList = ArrayList<TitleEntity>()
                        rightList.add(TitleEntity("合计", false))
                        for(amount in settleBlockSheet.totalList){
                            rightList.add(TitleEntity(MoneyUtils.getMoneyWithFormat(amount.toInt().toString(), 2), false))
                        }
                        entity.rightDatas = rightList
                        dataList.add(entity)
                    }
                    tableScrollView.setContentEntity(dataList)
                }else {
                    // Hides the table on failure so the previous month's figures are not left on
                    // screen.
                    tableScrollView.visibility = View.GONE
                    showToast(result.message)
                }
            }

            override fun onError(code: Int, msg: String?) {
                // A network error hides the table in the same way as a failed result.
                tableScrollView.visibility = View.GONE
                showToast(msg)
            }
        })
    }

    //公司层级页面查询
    private fun getOrgSettleSheet(){
        // Guards against an org-less company page, for example after the empty-list dialog is
        // cancelled.
        if(selectOrg == null){
            return
        }
        val paramsMap= HashMap<String, Any>()
        paramsMap["month"] = currentDate
        // The org query is scoped to both the selected organization and the chosen month.
        paramsMap["orgId"] = selectOrg!!.orgId
        HttpManager.doPostJson("ideal-new-journal/api/journal/settlementSheet/orgSheet", paramsMap, object: RxCallback(this, true){
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    tableScrollView.visibility = View.VISIBLE
                    val settleOrgSheet: SettleOrgSheet = result.getData(SettleOrgSheet::class.java)
                    tableScrollView.setLeftTitle("序号")
                    // The company sheet always has exactly two data columns: item name and bloc
                    // cumulative amount.
                    val titleList = ArrayList<String>()
                    titleList.add("核算类型")
                    titleList.add("集团累计额")
                    tableScrollView.setTitleData(titleList)

                    val dataList = ArrayList<Entity<TitleEntity>>()
                    if(settleOrgSheet.itemList != null && settleOrgSheet.itemList.isNotEmpty()){
                        for (item in settleOrgSheet.itemList) {
                            val entity = Entity<TitleEntity>()
                            entity.leftTitle = item.itemId.toString()
                            val rightList = ArrayList<TitleEntity>()
                            rightList.add(TitleEntity(item.itemName, false))
                            // The amount is shown through plain toString(), without the money
                            // formatting used in the bloc sheet.
                            rightList.add(TitleEntity(item.amount.toString(), false))
                            entity.rightDatas = rightList
                            dataList.add(entity)
                        }
                    }
                    // The subtotal row is always added, even when itemList is null or empty, so
                    // the table holds at least this row.
                    val entity = Entity<TitleEntity>()
                    entity.leftTitle = ""
                    val rightList = ArrayList<TitleEntity>()
                    rightList.add(TitleEntity("小计", false))
                    rightList.add(TitleEntity(settleOrgSheet.totalAmount.toString(), false))
                    entity.rightDatas = rightList
                    dataList.add(entity)
                    tableScrollView.setContentEntity(dataList)
                }else {
                    // Hides the table so stale figures for a previous org or month do not remain
                    // visible.
                    tableScrollView.visibility = View.GONE
                    showToast(result.message)
                }
            }

            override fun onError(code: Int, msg: String?) {
                // A network error hides the table in the same way as a failed result.
                tableScrollView.visibility = View.GONE
                showToast(msg)
            }
        })
    }
}
