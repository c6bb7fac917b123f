/*
 * Shows the detail of one leave or leave-cancellation application and lets the applicant recall or
 * confirm it. initData posts affairId and postId to the history-detail endpoint and hands the
 * parsed AffairHistoryDetail to initViewWithData, so those fields should already hold the
 * navigation extras. initViewWithData draws on two sources: the server record supplies name,
 * department, creation time and a JSON data string, while mData decides title, status label,
 * button action and time text. The button leads to recallAffair or ownerCheck, and each of these
 * finishes the screen when the server reports success.
 */
package com.selmeria.affair.askleave

import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.selmeria.affair.R
import com.selmeria.affair.entity.model.AffairHistoryDetail
import com.selmeria.affair.entity.model.LeaveApplyListVO
import com.selmeria.affair.entity.model.LeaveApproveDto
import com.selmeria.base.BaseTitleActivity
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.entity.Attachment
import com.selmeria.common.view.FlowLayout
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils
import com.selmeria.utils.imageutil.ImageUtil
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.ui.tool.WebViewActivity
import com.sk.weichat.view.HeadView

/**
 * 销假详情/ 请假申请详情
 */
class AskLeaveRevokeDetailActivity : BaseTitleActivity() {


    /**
     * These are plain public fields so the injector can assign them directly. mData stays null
     * when the "data" extra is absent, and then initViewWithData fills only the avatar, name and
     * org line.
     */
    @JvmField
    var mData: LeaveApplyListVO? = null

    /**
     * Filled from the "id" extra and empty if there is none. It is sent as affairId to both the
     * history-detail and recall requests.
     */
    @JvmField
    var affairId: String = ""

    /**
     * Sent only with the history-detail request.
     */
    @JvmField
    var postId: String = ""

    override fun getContentViewId(): Int {
        return R.layout.activity_ask_leave_revoke_detail
    }

    /**
     * An unsuccessful result or a request error only shows a toast, which leaves the layout
     * unfilled.
     */
    override fun initData() {
        val parameter = mutableMapOf<String, Any>()
        parameter["affairId"] = affairId
        parameter["postId"] = postId
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/historyDetail", parameter, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val data = result.getData(
                        AffairHistoryDetail::class.java
                    )
                    initViewWithData(data)
                } else {
                    showToast(result?.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    override fun initView() {
    }

    /**
     * Title, status, button and time text come from mData, not from item. item supplies the
     * applicant name, the department/post line, the creation time and the JSON string parsed into
     * LeaveApproveDto.
     */
    fun initViewWithData(item: AffairHistoryDetail) {
        val headImage = findViewById<HeadView>(R.id.iv_avatar)
        val tvName = findViewById<TextView>(R.id.tv_name)
        val tvOrg = findViewById<TextView>(R.id.tv_org)
        val tvStatus = findViewById<TextView>(R.id.tv_status_tag)

        AvatarHelper.getInstance().displayAvatar(UserInfoBean.getInstance().skUserId, headImage.getHeadImage())
        tvName.text = item.userName
        tvOrg.text = item.departmentName + "/" + item.postName
        // The button is hidden by default. Only status 1 and status 3 make it visible with their
        // own label and click action, so every other status leaves the screen without an action.
        findViewById<Button>(R.id.btn_submit).visibility = View.GONE
        mData?.let {
            // affairType 9 sets the leave-application title and 10 sets the leave-cancellation
            // title. Any other value keeps whatever title the activity already has.
            if (it.affairType == 9) {
                    setTitle("请假申请详情")
            }

            if (it.affairType == 10) {
                    setTitle("销假申请详情")
            }
            when(it.status) {
                1 -> {
                    tvStatus.text = "待审核"
                    findViewById<Button>(R.id.btn_submit).visibility = View.VISIBLE
                    tvStatus.setTextColor(Color.parseColor("#00B42A"))
                    tvStatus.setBackgroundResource(R.drawable.drawable_back_eeffe5)
                    findViewById<Button>(R.id.btn_submit).text = "撤回"
                    // The fast-click check drops repeated taps before the dialog opens.
                    // recallAffair runs only after the positive button is pressed.
                    findViewById<Button>(R.id.btn_submit).setOnClickListener {
                        if (ViewUtils.isFastClick()) {
                            return@setOnClickListener
                        }
                        IOSDialog.Builder(this)
                            .setTitle("提醒")
                            .setMessage("是否撤回？")
                            .setNegativeButton("取消") { dialog, _ ->
                                dialog.dismiss()
                            }.setPositiveButton("确定") { dialog, _ ->
                                dialog.dismiss()
                                recallAffair()
                            }.create().show()
                    }
                }
                2 -> {
                    tvStatus.text = "已退回"
                    tvStatus.setTextColor(Color.parseColor("#4D7BF6"))
                    tvStatus.setBackgroundResource(R.drawable.drawable_back_e2eaf6)
                }
                3 -> {
                    tvStatus.text = "待确认"
                    tvStatus.setTextColor(Color.parseColor("#F53F3F"))
                    tvStatus.setBackgroundResource(R.drawable.drawable_back_ffe5e5)
                    findViewById<Button>(R.id.btn_submit).text = "确认"
                    findViewById<Button>(R.id.btn_submit).visibility = View.VISIBLE
                    findViewById<Button>(R.id.btn_submit).setOnClickListener {
                        if (ViewUtils.isFastClick()) {
                            return@setOnClickListener
                        }
                        // When jaffairLeaveId is null, a tap does nothing: no dialog appears and
                        // ownerCheck is never called.
                        mData!!.jaffairLeaveId?.let {
                            IOSDialog.Builder(this)
                                .setTitle("提醒")
                                .setMessage("是否确认抵扣？")
                                .setNegativeButton("取消") { dialog, _ ->
                                    dialog.dismiss()
                                }.setPositiveButton("确定") { dialog, _ ->
                                    dialog.dismiss()
                                    ownerCheck(it)
                                }.create().show()
                        }
                    }
                }
            }
            val tvTime = findViewById<TextView>(R.id.tv_time)
            val tvType = findViewById<TextView>(R.id.tv_type)
            // Type 2 is an annual-leave deduction. With yearLeaveType 1 the minutes become whole
            // days at eight hours a day; otherwise they become whole hours, both by integer
            // division. For example, 960 minutes shows 2 days or 16 hours. Type 1 shows the
            // time-of-day range, and any other type shows the day count.
            when (it.type){
                2 -> {
                    tvTime.text = "${it.month}(抵扣${if (it.yearLeaveType ==1) (it.annualMinutes!!/8/60) else(it.annualMinutes!!/60)}${if (it.yearLeaveType ==1) "天" else "小时"})"
                    tvType.text = "年休假抵扣"
                }
                1 -> {
                    tvTime.text = "${it.startDate}-${it.endDate}(${it.startTime}-${it.endTime})"
                    tvType.text = it.leaveName
                }
                else -> {
                    tvTime.text = "${it.startDate}-${it.endDate}(${it.days}天)"
                    tvType.text = it.leaveName
                }
            }
            findViewById<TextView>(R.id.tv_apply_time).text = item.createTime
            // A parse failure of item.data, or any exception in this block, is only printed.
            // Remarks, form type and attachments then keep their layout defaults.
            try {
                val dto = GsonUtil.buildGson().fromJson(item.data, LeaveApproveDto::class.java)
                if (it.affairType == 9) {
                    // For a leave application, dto.type 2 labels the remark as a deduction note
                    // and any other type as a leave note.
                    findViewById<TextView>(R.id.tv_remarks).text = if(dto.type == 2) "抵扣说明：${dto.remark}" else "请假说明：${dto.remark}"
                }

                if (it.affairType == 10) {
                    findViewById<TextView>(R.id.tv_remarks).text = "销假说明：${dto.remark}"
                }

                // When dto.type is 2, the row is titled as deduction type and reads yearLeaveType:
                // 0 means by hours, anything else by days. Otherwise the row reads mData's type: 0
                // means by days, anything else by hours.
                findViewById<TextView>(R.id.tv_apply_type_title).text = if(dto.type == 2) "抵扣类型" else "请假形式"
                if(dto.type == 2) findViewById<TextView>(R.id.tv_apply_type).text = if ( it.yearLeaveType == 0) "按小时抵扣" else "按天抵扣"
                else findViewById<TextView>(R.id.tv_apply_type).text = if ( it?.type == 0) "按天请假" else "按小时请假"
                val flowLayout = findViewById<FlowLayout>(R.id.flowLayout)
                val attachmentArr: List<Attachment>? = dto.attachmentList
                // The container is cleared first so each call rebuilds the attachment list instead
                // of appending to it.
                flowLayout.removeAllViews()
                if (!attachmentArr.isNullOrEmpty()) {
                    // Each attachment gets a thumbnail loaded from its fileUrl, with icon_file
                    // passed as the drawable argument. Its delete icon is hidden, so no attachment
                    // can be removed here. Tapping it opens the same URL in WebViewActivity's file
                    // preview.
                    for (fileType in attachmentArr) {
                        val view: View =
                            View.inflate(this, com.selmeria.common.R.layout.item_photo_attachment_new, null)
                        val imageView = view.findViewById<ImageView>(com.selmeria.common.R.id.iv_image)
                        view.findViewById<ImageView>(com.selmeria.common.R.id.iv_delete).visibility = View.GONE
                        ImageUtil.load(
                            this,
                            imageView,
                            Uri.parse(fileType.fileUrl),
                            com.selmeria.common.R.drawable.icon_file
                        )
                        view.setOnClickListener {
                            WebViewActivity.startFilePreView(this@AskLeaveRevokeDetailActivity, fileType.fileUrl, "附件")
                        }
                        flowLayout.addView(view)
                    }
                } else {
                    // A null or empty attachment list shows a 14dp grey placeholder text instead.
                    val textView = TextView(this)
                    textView.text = "暂无附件"
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    textView.setTextColor(baseContext.resources.getColor(com.selmeria.attendance.R.color.color_black_666666))
                    flowLayout.addView(textView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends only affairId. On success it toasts and finishes the activity; otherwise it toasts the
     * server or error message and the screen stays open.
     */
    private fun recallAffair() {
        val parameter = mutableMapOf<String, Any>()
        parameter["affairId"] = affairId
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/recall", parameter, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    showToast("撤回成功")
                    finish()
                } else {
                    showToast(result?.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }
    //待确认
    private fun ownerCheck(jAffairLeaveId:String) {
        // Sends the jaffairLeaveId from mData as a GET parameter. Success and failure are handled
        // the same way as in recallAffair.
        val parameter = mutableMapOf<String, Any>()
        parameter["jAffairLeaveId"] = jAffairLeaveId
        HttpManager.doGet("ideal-new-journal/api/journal/leave/ownerCheck", parameter, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    showToast("确认成功")
                    finish()
                } else {
                    showToast(result?.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

}
