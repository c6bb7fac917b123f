/*
 * Shows one approval step for setting up a part-time post and lets the user pass or refuse it.
 * initView binds the buttons and three collapsible sections. initData fetches the step details by
 * stepId and fills the text views. commitData asks for confirmation before posting the decision.
 * stepId and postId are public fields filled from intent extras by the ARouter injector class, and
 * both are read with !! when the requests are built.
 */
package com.selmeria.affair.org

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.selmeria.affair.R
import com.selmeria.affair.entity.PartPostSetConfirmInfoDTO
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils

/**
 * The only state held in fields is the two buttons and the two ids; every other view is looked up
 * with findViewById inside initView or the initData callback.
 */
class PartPostSetConfirmActivity : BaseTitleActivity() {
    private lateinit var btnRefuse: Button
    private lateinit var btnSubmit: Button
    @JvmField
    var stepId: String? = null
    @JvmField
    var postId: String? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_part_post_set_confirm
    }

    override fun initView() {
        setTitle("设置兼职岗的管理审批")
        btnRefuse = findViewById(R.id.btn_refuse)
        btnSubmit = findViewById(R.id.btn_submit)
        // A null or empty stepId closes the screen, but finish() does not return, so the rest of
        // initView still runs and wires up the views.
        if (stepId.isNullOrEmpty()) {
            showToast("数据异常")
            finish()
        }
        val arrowIcon1 = findViewById<ImageView>(R.id.iv_arrow_approve_post)
        val arrowIcon2 = findViewById<ImageView>(R.id.iv_arrow_appeal_post)
        val arrowIcon3 = findViewById<ImageView>(R.id.iv_arrow_post_info)
        val approvePostLayout = findViewById<View>(R.id.layout_approve_post)
        val appealPostLayout = findViewById<View>(R.id.layout_appeal_post)
        val postInfoLayout = findViewById<View>(R.id.layout_post_info)
        // Each arrow toggles only its own section: a visible section is hidden and its arrow set
        // to icon_arrow_down, a hidden one is shown with icon_arrow_right. The state is read from
        // the view's visibility, so the layout's starting visibility decides what the first tap
        // does.
        arrowIcon1.setOnClickListener {
            if (approvePostLayout.visibility == View.VISIBLE) {
                approvePostLayout.visibility = View.GONE
                arrowIcon1.setImageResource(R.drawable.icon_arrow_down)
            } else {
                approvePostLayout.visibility = View.VISIBLE
                arrowIcon1.setImageResource(R.drawable.icon_arrow_right)
            }
        }
        arrowIcon2.setOnClickListener {
            if (appealPostLayout.visibility == View.VISIBLE) {
                appealPostLayout.visibility = View.GONE
                arrowIcon2.setImageResource(R.drawable.icon_arrow_down)
            } else {
                appealPostLayout.visibility = View.VISIBLE
                arrowIcon2.setImageResource(R.drawable.icon_arrow_right)
            }
        }
        arrowIcon3.setOnClickListener {
            if (postInfoLayout.visibility == View.VISIBLE) {
                postInfoLayout.visibility = View.GONE
                arrowIcon3.setImageResource(R.drawable.icon_arrow_down)
            } else {
                postInfoLayout.visibility = View.VISIBLE
                arrowIcon3.setImageResource(R.drawable.icon_arrow_right)
            }
        }
        btnRefuse.setOnClickListener {
            // A tap that ViewUtils.isFastClick flags is dropped before any dialog opens.
            if (ViewUtils.isFastClick())return@setOnClickListener
            commitData(false)
        }
        btnSubmit.setOnClickListener {
            if (ViewUtils.isFastClick())return@setOnClickListener
            commitData(true)
        }
    }

    /**
     * Nothing is sent until the dialog's positive button is pressed; the negative button only
     * dismisses. The title uses the same flag, e.g. isAgree = false gives "是否确认拒绝".
     */
    private fun commitData(isAgree:Boolean) {
        IOSDialog.Builder(this)
            .setTitle("是否确认" + if (isAgree) "通过" else "拒绝")
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss();
                val map = LinkedHashMap<String, Any?>()
                map["stepId"] = stepId!!
                // status 1 means pass and 2 means refuse, e.g. the refuse button posts status = 2
                // together with stepId and postId.
                map["status"] = if (isAgree) 1 else 2
                map["postId"] = postId!!
                HttpManager.doPostJson("ideal-new-org/api/org/departmentEditNew/partPostSetConfirm", map, object : RxCallback(this@PartPostSetConfirmActivity, true) {

                    override fun onSuccess(data: RxResult?) {
                        // Any success callback closes the screen; RxResult.isSuccess is not
                        // checked here, unlike in initData.
                        showToast("操作成功")
                        finish()
                    }

                    override fun onError(code: Int, message: String?) {
                        showToast(message)
                    }
                })
            }
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Fetches the step details for stepId and fills the views only when the result reports
     * success; otherwise the server message is shown and the views keep their layout defaults.
     */
    override fun initData() {
        val map = LinkedHashMap<String, Any?>()
        map["stepId"] = stepId!!
        HttpManager.doGet("ideal-new-org/api/org/departmentEditNew/getPartPostSetConfirmInfo", map, object : RxCallback(this@PartPostSetConfirmActivity, false) {
            override fun onSuccess(data: RxResult) {
                if (data.isSuccess) {
                    val dto = data.getData(PartPostSetConfirmInfoDTO::class.java)
                    findViewById<TextView>(R.id.tv_caution).text = "${dto.createPostName}-${dto.createUserName}发起的兼职岗设置审批"
                    // stepType 0, 1 and 2 map to the three step labels; any other value leaves the
                    // text blank.
                    findViewById<TextView>(R.id.tv_approve_post).text = when (dto.stepType) {
                        0 -> "员工确认"
                        1 -> "上级审核"
                        2 -> "共同上级审核"
                        else -> ""
                    }
                    findViewById<TextView>(R.id.tv_appeal_post).text = dto.createPostName
                    findViewById<TextView>(R.id.tv_appeal_name).text = dto.createUserName
                    // The listener captures dto, so the contact screen opens for the initiator's
                    // createUserId from this response, while the one below uses the configured
                    // user's userId.
                    findViewById<TextView>(R.id.tv_appeal_name_info).setOnClickListener {
                        if (ViewUtils.isFastClick())return@setOnClickListener
                        JumpContactUtil.gotoContact(activity, dto.createUserId)
                    }
                    findViewById<TextView>(R.id.tv_set_name).text = dto.userName
                    findViewById<TextView>(R.id.tv_set_name_info).setOnClickListener {
                        if (ViewUtils.isFastClick())return@setOnClickListener
                        JumpContactUtil.gotoContact(activity, dto.userId)
                    }
                    // Only positionType 3 gets the part-time label; every other value shows an
                    // empty string.
                    findViewById<TextView>(R.id.tv_post_type).text = if (dto.positionType == 3)"兼职岗"else ""
                    findViewById<TextView>(R.id.tv_post_department).text = dto.departmentName
                    findViewById<TextView>(R.id.tv_post_name).text = dto.postName
                } else {
                    showToast(data.message)
                }
            }

            override fun onError(code: Int, message: String?) {
                showToast(message)
            }
        })
    }


}
