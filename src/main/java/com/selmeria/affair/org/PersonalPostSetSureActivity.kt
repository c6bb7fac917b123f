/*
 * Shows a request to change the user's personnel post and lets them confirm or refuse it. initView
 * binds the views and buttons, and it closes the screen when stepId or postId is missing. initData
 * loads the current and new post by stepId. commitData confirms the choice in a dialog before
 * posting it. stepId and postId are public fields set from intent extras by the ARouter injector
 * class.
 */
package com.selmeria.affair.org

import android.widget.Button
import android.widget.TextView

import com.selmeria.affair.R
import com.selmeria.affair.entity.PersonalPostChangeSureInfoDTO
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils

class PersonalPostSetSureActivity : BaseTitleActivity() {
    /**
     * These three public lateinit views are assigned in initView and written by the initData
     * callback; reading one before initView has run throws.
     */
    lateinit var tvCaution: TextView
    lateinit var tvPostName: TextView
    lateinit var tvChangePostName: TextView
    private lateinit var btnRefuse: Button
    private lateinit var btnSubmit: Button
    @JvmField
    var stepId: String? = null
    @JvmField
    var postId: String? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_personal_post_set_sure
    }

    override fun initView() {
        setTitle("岗位变更确认")
        tvCaution = findViewById(R.id.tv_caution)
        tvPostName = findViewById(R.id.tv_post_name)
        tvChangePostName = findViewById(R.id.tv_change_post_name)
        btnRefuse = findViewById(R.id.btn_refuse)
        btnSubmit = findViewById(R.id.btn_submit)
        btnRefuse.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            commitData(false)
        }
        btnSubmit.setOnClickListener {
            if (ViewUtils.isFastClick()) return@setOnClickListener
            commitData(true)
        }
        // Both ids must be non-empty here. finish() does not stop this method, and the button
        // listeners above are already set by this point.
        if (stepId.isNullOrEmpty() || postId.isNullOrEmpty()) {
            showToast("数据异常")
            finish()
        }
    }

    override fun initData() {
        val map = LinkedHashMap<String, Any?>()
        // The server takes this id under the key sureId; stepId is sent that way here and in
        // commitData.
        map["sureId"] = stepId!!
        HttpManager.doGet("ideal-new-org/api/org/departmentEditNew/getPersonalPostSureInfo", map, object : RxCallback(this@PersonalPostSetSureActivity, true) {
            override fun onSuccess(data: RxResult) {
                if (data.isSuccess) {
                    val dto = data.getData(PersonalPostChangeSureInfoDTO::class.java)
                    // The prompt joins the submitter's org, post and user name in that order, e.g.
                    // org A, post B and user C give "A的BC申请变更你的人事岗".
                    tvCaution.text = "${dto.submitOrgName}的${dto.submitPostName}${dto.submitUserName}申请变更你的人事岗"
                    // The current and new posts are both shown as department-post, e.g. department
                    // "Sales" and post "Lead" give "Sales-Lead".
                    tvPostName.text = "${dto.departmentName}-${dto.postName}"
                    tvChangePostName.text = "${dto.newDepartmentName}-${dto.newPostName}"
                } else {
                    showToast(data.message)
                }
            }

            override fun onError(code: Int, message: String?) {
                showToast(message)
            }
        })
    }

    /**
     * Only the positive dialog button sends the request. A success callback closes the screen
     * without checking RxResult.isSuccess, and an error only shows its message, leaving the screen
     * open for another try.
     */
    private fun commitData(isAgree: Boolean) {
        IOSDialog.Builder(this)
            .setTitle("是否确认" + if (isAgree) "通过" else "拒绝")
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss();
                val map = LinkedHashMap<String, Any?>()
                map["sureId"] = stepId!!
                map["type"] = if (isAgree) 1 else 2 //操作状态 1：确认 2：拒绝
                map["postId"] = postId!!
                HttpManager.doPostJson("ideal-new-org//api/org/departmentEditNew/personalPostSure", map, object : RxCallback(this@PersonalPostSetSureActivity, true) {

                    override fun onSuccess(data: RxResult?) {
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


}
