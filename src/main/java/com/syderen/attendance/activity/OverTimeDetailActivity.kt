/*
 * Shows one overtime application. initData requests its detail by applyId, and on success
 * initDataView fills in the header, the status tag, the remarks, the attachment rows and a list of
 * per-day schedule rows. applyId must hold the id before initData runs, and the injector class
 * fills it from the intent extras. While the status is 0, a button calls revokeApply, which posts
 * the same applyId and closes the screen when the server accepts it. A failure in either request
 * is shown only as a toast.
 */
package com.syderen.attendance.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.OvertimeDetailBean
import com.selmeria.attendance.R
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.ui.tool.WebViewActivity
import com.sk.weichat.view.HeadView

class OverTimeDetailActivity : BaseTitleActivity() {

    @JvmField
    var applyId = ""

    override fun getContentViewId(): Int {
        return R.layout.activity_over_time_detail
    }

    override fun initView() {
        setTitle("加时申请详情")
    }

    override fun initData() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["applyId"] = applyId
        HttpManager.doGet("ideal-new-attend/api/attend/history/attendOverTimeDetailList", map, object : RxCallback(this, false){
            override fun onSuccess(result: RxResult) {
                // A response can arrive without a transport error and still report failure, in
                // which case its message is toasted and no view is filled.
                if (result.isSuccess) {
                    val bean = result.getData(OvertimeDetailBean::class.java)
                    initDataView(bean)
                }else{
                    showToast(result.message)
                }
            }

            // errorMsg may be null, and it is passed on to the toast unchanged.
            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }

        })
    }

    /**
     * A null bean does nothing, so a response without data leaves the layout as it was inflated.
     */
    fun initDataView(mExtraTimeAppealInfo: OvertimeDetailBean?) {
        if (mExtraTimeAppealInfo != null) {
            val iv_avatar: HeadView = findViewById(R.id.iv_avatar)
            val tv_name: TextView = findViewById(R.id.tv_name)
            val tv_org: TextView = findViewById(R.id.tv_org)
            val tv_status_tag: TextView = findViewById(R.id.tv_status_tag)
            val rv_list: RecyclerView = findViewById(R.id.rv_list)
            AvatarHelper.getInstance().displayAvatarWithUserId(this, mExtraTimeAppealInfo.userName,  mExtraTimeAppealInfo.userId, iv_avatar.headImage)

            tv_name.text = mExtraTimeAppealInfo.userName
            tv_org.text = mExtraTimeAppealInfo.departmentName + "/" + mExtraTimeAppealInfo.postName
            // Status codes map to the tag's styles. 0 hides the tag, 1 and 5 share the blue style
            // with different text, 2 is red, 3 and 4 are grey, and 6 is green. Any other code
            // shows the tag with whatever text the layout gave it.
            when(mExtraTimeAppealInfo.status){
                0 -> tv_status_tag.visibility = View.GONE
                1, 5->{
                    tv_status_tag.visibility = View.VISIBLE
                    tv_status_tag.text = if (mExtraTimeAppealInfo.status == 1) "已同意" else "部分同意"
                    tv_status_tag.background = AppCompatResources.getDrawable(this, R.drawable.bg_tv_submit_a)
                    tv_status_tag.setTextColor(Color.parseColor("#4D7BF6"))
                }
                2, 3->{
                    tv_status_tag.visibility = View.VISIBLE
                    if (mExtraTimeAppealInfo.status == 2){
                        tv_status_tag.text = "已拒绝"
                        tv_status_tag.background = AppCompatResources.getDrawable(this, R.drawable.bg_tv_regikt)
                        tv_status_tag.setTextColor(Color.parseColor("#F53F3F"))
                    }else{
                        tv_status_tag.text = "已失效"
                        tv_status_tag.background = AppCompatResources.getDrawable(this, R.drawable.bg_tv_back)
                        tv_status_tag.setTextColor(Color.parseColor("#C9CDD4"))
                    }
                }
                4 ->{
                    tv_status_tag.visibility = View.VISIBLE
                    tv_status_tag.text = "已撤回"
                    tv_status_tag.background = AppCompatResources.getDrawable(this, R.drawable.bg_tv_back)
                    tv_status_tag.setTextColor(Color.parseColor("#C9CDD4"))
                }
                6 ->{
                    tv_status_tag.visibility = View.VISIBLE
                    tv_status_tag.text = "已修改"
                    tv_status_tag.background = AppCompatResources.getDrawable(this, R.drawable.bg_text_task_green)
                    tv_status_tag.setTextColor(Color.parseColor("#00B42A"))
                }
                else -> tv_status_tag.visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.tv_overtime_remark).text = "加时说明：" + mExtraTimeAppealInfo.reMark

            val tv_overtime_approve_remark : TextView = findViewById(R.id.tv_overtime_approve_remark)
            val layout_attach : LinearLayout = findViewById(R.id.layout_attach)
            val attachments = mExtraTimeAppealInfo.appendScheduleAttachmentDTOS
            // Comparing with true makes a null list act like an empty one, and both hide the
            // attachment section.
            if(attachments?.isNotEmpty() == true){
                findViewById<View>(R.id.ll_attachment).visibility = View.VISIBLE
                // Old rows are cleared first, so calling this method again does not add duplicate
                // attachment entries.
                layout_attach.removeAllViews()
                for (attachment in attachments){
                    // Inflating with a null parent drops the item root's layout params, so addView
                    // gives the row the LinearLayout defaults.
                    val child = LayoutInflater.from(this).inflate(R.layout.item_simple_attachment, null)
                    child.findViewById<TextView>(R.id.tv_name).text = attachment.fileName
                    // Each listener captures its own loop attachment, so a tap opens the URL of
                    // the row that was tapped.
                    child.setOnClickListener {
                        WebViewActivity.startFilePreView(it.context, attachment.fileUrl, "文件预览")
                    }
                    layout_attach.addView(child)
                }
            }else{
                findViewById<View>(R.id.ll_attachment).visibility = View.GONE
            }
            // A null or blank opinion hides the line. The text is still set, but it stays
            // invisible in that case.
            tv_overtime_approve_remark.visibility = if (mExtraTimeAppealInfo.approveRemark.isNullOrBlank()) View.GONE else View.VISIBLE
            tv_overtime_approve_remark.text = "审批意见：" + mExtraTimeAppealInfo.approveRemark
            rv_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            val adapter = OvertimeDetailAdapter()
            // The schedule rows come from attendApplyScheduleDetailDTOS and are independent of the
            // attachment list above.
            adapter.setNewInstance(mExtraTimeAppealInfo.attendApplyScheduleDetailDTOS)
            rv_list.adapter = adapter

            // The button shows only for status 0, the same value that hides the tag. The click
            // listener is attached only in that branch.
            if(mExtraTimeAppealInfo.status == 0){
                findViewById<Button>(R.id.btn_submit).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_submit).setOnClickListener {
                    revokeApply()
                }
            }else{
                findViewById<Button>(R.id.btn_submit).visibility = View.GONE
            }
        }
    }

    /**
     * Sends the same applyId as a JSON body. On success the activity finishes instead of
     * refreshing the status shown on screen.
     */
    private fun revokeApply(){
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["applyId"] = applyId
        HttpManager.doPostJson("ideal-new-attend/api/attend/append/revokeAppendApply", map, object : RxCallback(this, false){
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    showToast("撤回成功")
                    finish()
                }else{
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }

        })
    }


    /**
     * Binds one schedule row per item: the date, the span written as startTime-endTime, and the
     * planned and actual minutes, each formatted by DateHelper.
     */
    class OvertimeDetailAdapter : BaseQuickAdapter<OvertimeDetailBean.AttendApplyScheduleDetailDTOSBean, BaseViewHolder>  (R.layout.item_overtime_apply_detail)
    {
        override fun convert(holder: BaseViewHolder, item: OvertimeDetailBean.AttendApplyScheduleDetailDTOSBean) {
            holder.setText(R.id.tv_attend_date, item.attendDate)
                .setText(R.id.tv_attend_time, item.startTime + "-" + item.endTime)
                .setText(R.id.tv_apply_time, DateHelper.getMinterToHourH(item.planMinute))
                .setText(R.id.tv_approve_time, DateHelper.getMinterToHourH(item.actualMinute))
            // setGone(id, false) shows the remark. The else branch hides it again, so a recycled
            // holder does not keep the comment of an earlier item.
            if(!item.comments.isNullOrBlank()){
                holder.setGone(R.id.tv_remark, false)
                holder.setText(R.id.tv_remark, "批改意见：" + item.comments)
            }
            else{
                holder.setGone(R.id.tv_remark, true)
            }
        }


    }
}
