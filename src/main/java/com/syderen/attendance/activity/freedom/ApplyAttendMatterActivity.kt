/*
 * Lets the user report a reason for an attendance schedule, with the schedule id coming in as an
 * intent extra. It shows that schedule's detail rows from the server, tracks the device location
 * and collects up to three photos. When all are present it posts them for approval. LocationHelper
 * pushes fixes into onLocatedSuccess, which stores the locationData that commit requires. commit
 * checks the two text fields and the location, uploads the photos, then wraps one
 * FreeApplyListItemBean in a FreeApplyBean and posts it as JSON. Success closes the screen, and
 * onDestroy removes the location listener registered under mLocationActionId.
 */
package com.syderen.attendance.activity.freedom

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.syderen.attendance.AttendHelper
import com.syderen.attendance.bean.FreeApplyBean
import com.syderen.attendance.bean.FreeApplyListItemBean
import com.selmeria.attendance.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.bean.FreeApplyScheduleDTO
import com.selmeria.common.entity.Attachment
import com.selmeria.common.fragment.NewPhotoFragment
import com.selmeria.common.utils.LocationHelper
import com.selmeria.common.utils.LogUtils
import com.selmeria.common.utils.OnFileCallBack
import com.selmeria.common.utils.UploadUtils
import com.selmeria.common.view.DateUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.map.entity.LocationData
import com.selmeria.utils.DateHelper
import com.selmeria.utils.LogX
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils

/**
 * 汇报出勤事由：填写访问对象、出勤事由，附带定位与照片提交审核
 */
class ApplyAttendMatterActivity : BaseTitleActivity(), LocationHelper.GLocationListener {
    /**
     * Bound in initView; commit sends its trimmed text as the item's remark, and blank text blocks
     * submission.
     */
    lateinit var etMatter: EditText

    /**
     * Bound in initView; its trimmed text becomes the interviewee, and blank text blocks
     * submission before any other check.
     */
    lateinit var etInterviewee: EditText

    lateinit var tvAddress: TextView

    /**
     * Holds one inflated row per schedule detail and is cleared on every successful detail load.
     */
    lateinit var layoutAttend: LinearLayout

    lateinit var btnCommit: Button

    lateinit var ivRefreshLocation: ImageView

    /**
     * Created in initPhotoFragment and handed to UploadUtils when committing, so the selected
     * photos become attachments.
     */
    lateinit var mPhotoFragment: NewPhotoFragment

    /**
     * Read from the "scheduleId" extra; it is sent both on the item and on the outer request bean.
     */
    var scheduleId: String? = ""

    private lateinit var mLocationHelper: LocationHelper
    /**
     * One id from nextActionId, used to register the listener, request fixes and unregister in
     * onDestroy.
     */
    private var mLocationActionId: Int = 0
    /**
     * Null until a fix arrives, and commit refuses to submit while it is null; each new fix
     * replaces it.
     */
    private var locationData: LocationData? = null

    companion object {
        /**
         * Inside the companion object, javaClass is the companion's class, so the tag ends in
         * "$Companion"; it is used for logs and location requests.
         */
        val TAG: String = javaClass.name
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_apply_attend_matter

    }

    override fun initView() {
        //标题
        titleView?.setTitle("汇报出勤事由")
        scheduleId = intent.getStringExtra("scheduleId")
        // finish() does not end this method, so the views below are still bound even when the
        // parameter is missing.
        if (scheduleId.isNullOrBlank()) {
            showToast("未获取到有效参数")
            finish()
        } else {
            getScheduleDetail(scheduleId!!)
        }
        etMatter = findViewById(R.id.et_matter)
        etInterviewee = findViewById(R.id.et_interviewee)
        tvAddress = findViewById(R.id.tv_address)
        layoutAttend = findViewById(R.id.layout_attend)
        ivRefreshLocation = findViewById(R.id.iv_refresh_location)
        ivRefreshLocation.setOnClickListener {
            requestLocation()
        }
        btnCommit = findViewById(R.id.btn_commit)
        val tvTime: TextView = findViewById(R.id.tv_time)
        // Formatted once when the view is set up; it is not updated afterwards.
        tvTime.setText(DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()))
        initPhotoFragment()
        btnCommit.setOnClickListener { v: View? ->
            if (ViewUtils.isFastClick(2000)) {
                return@setOnClickListener
            }
            commit()
        }
    }

    /**
     * 从服务器获取出勤信息
     */
    private fun getScheduleDetail(scheduleId: String) {
        AttendHelper.getScheduleDetail(this@ApplyAttendMatterActivity, scheduleId, object : AttendHelper.AttendCallBack {
            override fun onSuccess(bean: FreeApplyScheduleDTO) {
                // Clearing first keeps rows from piling up if a detail load succeeds more than
                // once.
                layoutAttend.removeAllViews()
                val freeApplyScheduleDetailDTOS = bean.freeApplyScheduleDetailDTOS
                if (!freeApplyScheduleDetailDTOS.isNullOrEmpty()) {
                    for (detail in bean.freeApplyScheduleDetailDTOS!!) {
                        val item = LayoutInflater.from(layoutAttend.context).inflate(R.layout.item_apply_attend_matter, null)
                        val tvAttendDesc = item.findViewById<TextView>(R.id.tv_attend_desc)
                        // Each row reads attendDate, weekDate and startTime-endTime, then
                        // planMinute formatted by DateUtil.formatTime inside a grey font tag that
                        // Html.fromHtml renders.
                        tvAttendDesc.setText(Html.fromHtml(bean.attendDate + "  " + detail.weekDate + "  "
                                + detail.startTime + "-" + detail.endTime + "  " + "<font color=\"#999999\">  " + DateUtil.formatTime(detail.planMinute) + " </font>"))
                        layoutAttend.addView(item)
                    }
                }
            }

            override fun onFail(message: String?) {
                showToast(message)
            }
        })
    }

    private fun commit() {
        // Checks run interviewee, then matter, then location; the first failure shows a toast and
        // stops before any upload.
        if (etInterviewee.text.isBlank()) {
            ToastUtil.showToast(this, "访问对象为空")
            return
        }
        if (etMatter.text.isBlank()) {
            ToastUtil.showToast(this, "出勤事由为空")
            return
        }
        if (null == locationData) {
            ToastUtil.showToast(this, "定位信息异常")
            return
        }
        // Photos are uploaded first, and the apply request is built only inside the callback that
        // receives the resulting attachments.
        UploadUtils.uploadAttach(this@ApplyAttendMatterActivity, mPhotoFragment, object : OnFileCallBack {
            override fun callBack(attachments: ArrayList<Attachment>) {
                // An empty result means no photo, and the request is not sent; the photo label
                // marks photos as required.
                if (attachments.isNullOrEmpty()) {
                    ToastUtil.showToast(this@ApplyAttendMatterActivity, "照片未上传")
                    return
                }
                val freeApplyListItemBeans = ArrayList<FreeApplyListItemBean?>()
                val item = FreeApplyListItemBean()
                item.scheduleId = scheduleId
                item.attachmentList = attachments
                item.remark = etMatter.text.trim().toString()
                item.setInterviewee(etInterviewee.text.trim().toString())
                // Coordinates are sent as strings, and the address text comes from the same fix.
                item.startLocationLatitude = locationData!!.latitude.toString()
                item.startLocationLongitude = locationData!!.longitude.toString()
                item.startLocationName = locationData!!.addrStr
                freeApplyListItemBeans.add(item)

                // This string is only logged; the request body is serialised again below from the
                // outer bean.
                val json = JSON.toJSONString(freeApplyListItemBeans)
                LogX.e("json=$json")
                val freeApplyBean = FreeApplyBean()
                freeApplyBean.freeApplyRemarkDTOS = freeApplyListItemBeans
                freeApplyBean.scheduleId = scheduleId
                HttpManager.doPostJson("ideal-new-attend/api/attend/free/apply", JSON.toJSONString(freeApplyBean), object : RxCallback(this@ApplyAttendMatterActivity, true) {
                    override fun onSuccess(result: RxResult) {
                        ToastUtil.showToast(baseContext, "已提交审核")
                        finish()
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        ToastUtil.showToast(baseContext, errorMsg)
                    }
                })
            }

        })
    }

    private fun initPhotoFragment() {
        mPhotoFragment = NewPhotoFragment()
        // Matches the "at most 3" wording in the label set below.
        mPhotoFragment.setmMaxCount(3)
        val mArguments = Bundle()
        mArguments.putInt("mode", 2)
        mArguments.putString("name", "<font color=\"#ff1d1d\">*</font>照片 （20M内，最多3张）")
        mArguments.putBoolean("ENABLE_SINGLE_CAMERA", true) //启用单拍功能
        mPhotoFragment.setArguments(mArguments)
        val supportFragmentManager = supportFragmentManager
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // replace swaps out any fragment already in layout_photo and tags the new one with the
        // class's simple name.
        fragmentTransaction.replace(R.id.layout_photo, mPhotoFragment, NewPhotoFragment::class.java.simpleName).commit()
    }

    override fun initData() {
        mLocationHelper = LocationHelper.getInstance()
        mLocationActionId = LocationHelper.nextActionId()
        mLocationHelper.addGLocationListener(this, mLocationActionId)
        requestLocation()
    }

    /**
     * 请求设备定位并返回结果
     */
    private fun requestLocation() {
        //注册回调监听
        mLocationHelper.addGLocationListener(this, mLocationActionId)
        //请求定位
        mLocationHelper.requestLocation(mLocationActionId, TAG)
    }

    override fun onLocatedSuccess(bdLocation: LocationData?, actionId: Int) {
        ToastUtil.showToast(this, "定位成功")
        LogUtils.d(TAG, "Received location, actionId = $actionId")
        // A null result is stored as it is, which clears the address view and makes commit refuse
        // until a later fix arrives.
        locationData = bdLocation
        tvAddress.setText(locationData?.addrStr)
    }

    override fun onDestroy() {
        // Unregistering by action id stops later fixes from reaching this destroyed activity.
        mLocationHelper.removeGLocationListener(mLocationActionId)
        super.onDestroy()
    }
}
