/*
 * Shows one dispatch request from the receiving side and lets the user confirm it. gotoActivity
 * passes attendDate, applyId and postId as extras, and onCreate reads them back. onCreate then
 * starts a GET request for the request's details. On success, setExtraData fills in the sender and
 * receiver posts, groups the detail rows by day into a flat list of date headers and detail items,
 * hands that list to DispatchAdapter, and enables the submit button. Submitting posts the same ids
 * to the confirm endpoint and closes the screen once it succeeds.
 */
package com.syderen.attendance.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.DispatchDetailBean
import com.syderen.attendance.bean.DispatchMultiBean
import com.syderen.attendance.util.ParamsUtil
import com.selmeria.attendance.R
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.base.BaseNActivity
import com.selmeria.common.utils.LogUtils
import com.selmeria.common.view.DateUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils

/**
 * 派班申请  提交 接收方
 */
class DispatchToReceiveListActivity : BaseNActivity() {

    var attendDate: String?=null
    var postId: String?=null //岗位id
    var week: String?=null
    var applyId: String?=null //申请订单id
    /**
     * Null until the detail request succeeds; setExtraData renders nothing while it is null.
     */
    var mScheduleApprovalBean: DispatchDetailBean? = null
    /**
     * Bound in onCreate before the request starts, because the success callback reaches it through
     * setExtraData.
     */
    private lateinit var btnSubmit:Button

    override fun getContentViewId(): Int {
        return R.layout.activity_dispatch_to_recevice_list
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These extra keys must stay identical to the ones written in gotoActivity, or the fields
        // arrive null.
        attendDate = intent.getStringExtra("attendDate")
        applyId = intent.getStringExtra("applyId")
        postId = intent.getStringExtra("postId")
        // The weekday is derived from the start date, and both values are also copied into
        // ParamsUtil's shared fields.
        week = DateUtil.dateToWeek(attendDate)
        ParamsUtil.week = week
        ParamsUtil.attendDate = attendDate
        // Must run before getExtraTimeDetail, since the asynchronous callback uses btnSubmit.
        btnSubmit = findViewById(R.id.btn_submit)
        getExtraTimeDetail()
        titleView?.setTitle("取消派班申请")
        setPreTitle("")
    }

    companion object {
        /**
         * JvmStatic lets Java callers invoke this as a plain static method.
         */
        @JvmStatic
        fun gotoActivity(
            activity: Activity,
            postId: String?,
            applyId: String?,
            attendDate: String?
        ) {
            val intent = Intent(activity, DispatchToReceiveListActivity::class.java)
            intent.putExtra("attendDate", attendDate)
            intent.putExtra("applyId", applyId)
            intent.putExtra("postId", postId)
            activity.startActivity(intent)
        }
    }

    /**
     * Identifies the request by applyId, postId and the logged-in user's id. Errors are only
     * logged, so a failed load leaves the list empty and the button without a listener.
     */
    private fun getExtraTimeDetail() {
        val paramsRepair: MutableMap<String, Any?> = HashMap()
        paramsRepair["applyId"] = applyId
        paramsRepair["postId"] = postId
        paramsRepair["userId"] = UserInfoBean.getInstance().userId
        HttpManager.doGet(
            "ideal-new-attend/api/attend/dispatch/dispatchSubDetail",
            paramsRepair,
            object : RxCallback(this, true) {
                override fun onSuccess(data: RxResult) {
                    LogUtils.d(TAG, data.data)
                    mScheduleApprovalBean =
                        data.getData(DispatchDetailBean::class.java)
                    // Rendering happens only here, after parsing, so the views stay unfilled until
                    // the response arrives.
                    setExtraData()
                }

                override fun onError(code: Int, errorString: String) {
                    LogUtils.i(TAG, errorString)
                }
            })
    }

    public fun setExtraData() {
        if (mScheduleApprovalBean != null) {
            setTitle(mScheduleApprovalBean!!.approveUserName+ "发起的派班")
            val tvSendPoster: TextView = findViewById(R.id.tv_send_poster)
            tvSendPoster.text = mScheduleApprovalBean!!.approveOrgName+"/"+
                    mScheduleApprovalBean!!.approveDepartmentName+"/"+mScheduleApprovalBean!!.approvePostName
            val tvReceivePoster: TextView = findViewById(R.id.tv_receive_poster)
            tvReceivePoster.text = mScheduleApprovalBean!!.orgName+"/"+
                    mScheduleApprovalBean!!.departmentName+"/"+mScheduleApprovalBean!!.postName

            val rvList: RecyclerView = findViewById(R.id.rv_list)
            rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            val multiBeans: MutableList<DispatchMultiBean> = mutableListOf()
            // The listener is attached only after the details load, so taps before that do
            // nothing. Calls that ViewUtils.isFastClick flags return early instead of submitting.
            btnSubmit.setOnClickListener {
                if(ViewUtils.isFastClick()) {
                    return@setOnClickListener
                }
                submit()
            }

            // Each row's attendDate is parsed as epoch milliseconds, so a non-numeric value throws
            // NumberFormatException. Rows are keyed by the yyyy-MM-dd form of that date.
            // LinkedHashMap keeps days in first-seen order rather than sorting them.
            if(mScheduleApprovalBean?.attendDispatchDetailDTOS!=null) {
                val dateMap: MutableMap<String, MutableList<DispatchDetailBean.AttendDispatchDetailDTOSBean>> =
                    LinkedHashMap()
                for (bean in mScheduleApprovalBean!!.attendDispatchDetailDTOS) {

                    // 遍历列表并填充到 Map 中
                    if (!dateMap[DateHelper.formatDate(
                            "yyyy-MM-dd",
                            java.lang.Long.parseLong(bean.attendDate)
                        )].isNullOrEmpty()
                    ) {
                        dateMap[DateHelper.formatDate(
                            "yyyy-MM-dd",
                            java.lang.Long.parseLong(bean.attendDate)
                        )]!!.add(
                            bean
                        )
                    } else {
                        dateMap[DateHelper.formatDate(
                            "yyyy-MM-dd",
                            java.lang.Long.parseLong(bean.attendDate)
                        )] = mutableListOf(
                            bean
                        )
                    }
                }
                // Flattens the map into header and detail items. For the example above the list
                // becomes A, r1, r3, B, r2.
                for (key in dateMap.keys) {
                    if (!dateMap[key].isNullOrEmpty()) {
                        multiBeans.add(DispatchMultiBean(key))
                        for (data in dateMap[key]!!)
                        multiBeans.add(DispatchMultiBean(data))
                    }
                }
            }

            // If attendDispatchDetailDTOS is null, the adapter still gets an empty list.
            val adapter = DispatchAdapter()
            adapter.setNewInstance(multiBeans)
            rvList.adapter = adapter
        }

    }

    /**
     * 提交/确认
     */
    private fun submit() {
        // Sends the same three identifiers as the detail request, but as a form POST.
        val paramsRepair: MutableMap<String, String?> = HashMap()
        paramsRepair["applyId"] = applyId
        paramsRepair["postId"] =postId
        paramsRepair["userId"] = UserInfoBean.getInstance().userId
        HttpManager.doPostForm(
            "ideal-new-attend/api/attend/dispatch/dispatchSubConfirm",
            paramsRepair,
            object : RxCallback(this, true) {
                override fun onSuccess(data: RxResult) {
                    LogUtils.d(TAG, data.data)
                    // Success shows a toast and closes the screen. Errors are only logged, so the
                    // user stays here and can tap again.
                    showToast("成功")
                    finish()
                }

                override fun onError(code: Int, errorString: String) {
                    LogUtils.i(TAG, errorString)
                }
            })
    }

    inner class DispatchAdapter() :
        BaseMultiItemQuickAdapter<DispatchMultiBean, BaseViewHolder>() {

        /**
         * View type 1 is a date header and type 2 is a detail row. DispatchMultiBean.type must use
         * the same values, or items will not render.
         */
        init {
            // 1: 日期头部, 2: 派班明细
            addItemType(1, R.layout.item_dispatch_head);
            addItemType(2, R.layout.item_dispatch_item_detail);

        }

        override fun convert(helper: BaseViewHolder, item: DispatchMultiBean) {
            if(item.type==1){
                // Shows the header's date followed by its weekday, computed again from the date
                // string.
                helper.setText(R.id.tv_title,"派班日期："+item.attendDate+"  "+DateUtil.dateToWeek(item.attendDate))
            }
            if(item.type == 2) {
                // Shadows the outer item with the detail bean, which may be null; null beans leave
                // the recycled row's views unchanged.
                val item = item.bean
                if(item!=null){
                    // planMinute is converted to an hour text by DateHelper.getMinterToHour.
                    helper.setText(R.id.tv_time, item.startTime + " - " + item.endTime)
                        .setText(R.id.tv_time_length, DateHelper.getMinterToHour(item.planMinute))
                        .setText(R.id.tv_attend_type, item.showTypeText)
                        .setText(R.id.tv_location, item.startLocationName)
                    // Rows are recycled, so every branch sets the visibility of all three location
                    // views. Otherwise a row would keep another row's layout. Model 3 shows start,
                    // middle and end; model 4 hides all three; every other model shows only the
                    // start.
                    when(item.attendModelId){
                        3->{
                            val stringBuilder = StringBuilder()
                            if (!item.attendApplyScheduleOutsideDTOList.isNullOrEmpty()) {
                                for (i in (item.attendApplyScheduleOutsideDTOList.indices)) {
                                    // Middle points are numbered from 1 and separated by newlines,
                                    // with none after the last. Two points A and B give two lines,
                                    // labelled 1 and 2.
                                    stringBuilder.append("中间点" + (i + 1).toString() + ":" + item.attendApplyScheduleOutsideDTOList[i].startLocationName)
                                    if(i!=item.attendApplyScheduleOutsideDTOList.size-1){
                                        stringBuilder.append("\n")
                                    }
                                }
                            }
                            // Replaces the unlabelled start text set above with a labelled one.
                            helper.setText(R.id.tv_location_end,"结束地址:"+item.endLocationName)
                                .setText(R.id.tv_location,"开始地址:"+item.startLocationName)
                                .setText(R.id.tv_location_middle, stringBuilder.toString())
                            helper.setGone(R.id.tv_location, false)
                            helper.setGone(R.id.tv_location_end, false)
                            helper.setGone(R.id.tv_location_middle, false)
                        }
                        4->{
                            helper.setGone(R.id.tv_location, true)
                            helper.setGone(R.id.tv_location_end, true)
                            helper.setGone(R.id.tv_location_middle, true)
                        }
                        else->{
                            helper.setGone(R.id.tv_location, false)
                            helper.setGone(R.id.tv_location_end, true)
                            helper.setGone(R.id.tv_location_middle, true)
                        }
                    }
                }
            }
        }
    }
}
