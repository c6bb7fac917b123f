/*
 * Lets a user approve or reject a post-relation request, identified by stepId (sent as "sureId")
 * and postId, both taken from the launch extras. initView binds the views and closes the screen
 * when either id is missing. initData loads the request details, renders the applied-for post and
 * the related post through getViewData, and lists the post's duties and a tip. Only after that
 * does it attach the two button listeners. Each button asks for confirmation in a dialog, after
 * which commitData posts the decision and closes the screen once the server reports success.
 */
package com.selmeria.affair.org

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selmeria.affair.R
import com.selmeria.affair.entity.ExecutePost
import com.selmeria.affair.entity.RelatePostSureInfoDTO
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils
import com.sk.weichat.helper.AvatarHelper

class RelationPostSetSureActivity : BaseTitleActivity() {

    @JvmField
    var stepId: String? = null

    @JvmField
    var postId: String? = null
    override fun getContentViewId(): Int {
        return R.layout.activity_relation_post_set_sure
    }

    lateinit var tvCaution: TextView
    lateinit var llPost: LinearLayout
    lateinit var llRelationPost: LinearLayout
    lateinit var tvDutyHead: TextView
    lateinit var tvDuty: TextView
    lateinit var btnRefuse: Button
    lateinit var btnSubmit: Button
    override fun initView() {
        setTitle("岗位关联申请")
        tvCaution = findViewById(R.id.tv_caution)
        llPost = findViewById(R.id.ll_post)
        llRelationPost = findViewById(R.id.ll_relation_post)
        tvDutyHead = findViewById(R.id.tv_duty_head)
        tvDuty = findViewById(R.id.tv_duty)
        btnRefuse = findViewById(R.id.btn_refuse)
        btnSubmit = findViewById(R.id.btn_submit)


        // Both ids are needed later: stepId goes as "sureId" in every request, and postId goes in
        // the submitted decision.
        if (stepId.isNullOrEmpty() || postId.isNullOrEmpty()) {
            showToast("数据异常")
            finish()
        }
    }

    override fun initData() {
        val map = mutableMapOf<String, Any>()
        // The detail request is keyed by stepId under "sureId", the same key that commitData
        // sends.
        map["sureId"] = stepId!!
        HttpManager.doGet(
            "ideal-new-org/api/org/departmentEditNew/getRelatePostSetSureInfo", map,
            object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val resultData = result.getData(RelatePostSureInfoDTO::class.java)
                        tvCaution.text = "当前为${resultData.applyOrgName}-${resultData.applyPostName}-${resultData.applyUserName}发起的岗位关联审批"
                        val postData =
                            getViewData(resultData.orgName, resultData.departmentName, resultData.post)
                        // Each container is emptied before its card is added, so a repeated load
                        // still shows one card per container.
                        llPost.removeAllViews()
                        llPost.addView(postData)

                        val relationPostData =
                            getViewData(resultData.relateOrgName, resultData.relateDepartmentName, resultData.relatePost)
                        llRelationPost.removeAllViews()
                        llRelationPost.addView(relationPostData)
                        // When there are no duties, the whole duty section is hidden and
                        // tvDutyHead and tvDuty are left untouched.
                        if (resultData.postDutyDTOList.isNullOrEmpty()) {
                            findViewById<View>(R.id.ll_duty).visibility = View.GONE
                        } else {
                            findViewById<View>(R.id.ll_duty).visibility = View.VISIBLE
                            tvDutyHead.text = "【${resultData.post.postName}】职责如下："
                            val postDuty = StringBuilder()
                            resultData.postDutyDTOList?.forEach {
                                // Each line is numbered by its position plus one, so the third
                                // duty reads "3.<content>". Every line, including the last, ends
                                // in a newline.
                                postDuty.append("${resultData.postDutyDTOList?.indexOf(it)?.plus(1)}.${it.dutyContent}")
                                postDuty.append("\n")
                            }
                            tvDuty.text = postDuty.toString()
                        }
                        findViewById<TextView>(R.id.tv_tip).text =
                            "审批通过之后${resultData.relatePost.userName}将会关联任职【${resultData.post.postName}】，若【${resultData.relatePost.postName}】成员换人，则【${resultData.post.postName}】也会换人。"


                        // The buttons get their listeners only here, after a successful load of
                        // the request details.
                        btnSubmit.setOnClickListener {
                            // A tap that ViewUtils.isFastClick flags returns without opening a
                            // confirmation dialog.
                            if (ViewUtils.isFastClick()) return@setOnClickListener
                            IOSDialog.Builder(activity)
                                .setTitle("是否确认通过")
                                .setPositiveButton("确定") { dialog, _ ->
                                    dialog.dismiss()
                                    // Type 1 means approve. The dialog is dismissed before the
                                    // request starts.
                                    commitData(1, postId!!)
                                }
                                .setNegativeButton("取消") { dialog, _ ->
                                     dialog.dismiss()
                                }.create().show()
                        }
                        btnRefuse.setOnClickListener {
                            if (ViewUtils.isFastClick()) return@setOnClickListener
                            IOSDialog.Builder(activity)
                                .setTitle("是否确认拒绝")
                                .setPositiveButton("确定") { dialog, _ ->
                                    dialog.dismiss()
                                    // Type 2 means reject, sent with the same postId as an
                                    // approval.
                                    commitData(2, postId!!)
                                }
                                .setNegativeButton("取消") { dialog, _ ->
                                    dialog.dismiss()
                                }.create().show()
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

    /**
     * Builds one card for a post; the same layout serves both the applied-for post and the related
     * post. The caller adds the returned view to its own LinearLayout.
     */
    fun getViewData(orgName: String?, deparmentName: String?, post: ExecutePost): View {
        val view = LayoutInflater.from(this).inflate(R.layout.item_relation_post_view, null, false)
        // A null org or department name appears as the text "null", because Kotlin string
        // templates print null that way.
        view.findViewById<TextView>(R.id.tv_department).text = "${orgName}-${deparmentName}"
        val ivHead = view.findViewById<ImageView>(R.id.iv_head)
        val tvTag = view.findViewById<TextView>(R.id.tv_tag)
        val tvPostTag = view.findViewById<TextView>(R.id.tv_post_tag)
        // With a null userName the name reads "-". With a blank or null userName no avatar is
        // requested for ivHead.
        view.findViewById<TextView>(R.id.tv_name).text = post.userName ?: "-"
        view.findViewById<TextView>(R.id.tv_post).text = post.postName
        if (!post.userName.isNullOrBlank()) AvatarHelper.getInstance()
            .displayAvatar(post.portraitUrl, post.userName, post.userId, ivHead, true,post.sex==0)
        // A sex of 0 picks the blue circle and any other value the red one. The same test supplies
        // the last argument to displayAvatar.
        tvTag.setBackgroundResource(if (post.sex == 0) R.drawable.back_circle_4d7bff else R.drawable.bg_circle_red)
        // positionType maps to a one-character label, with 1 and 8 both giving "主". An unlisted
        // value such as 0 hides the tag and sets empty text.
        tvTag.text = when (post.positionType) {
            1, 8 -> "主"
            2 -> "顶"
            3 -> "兼"
            4 -> "联"
            5 -> "人"
            6 -> "全"
            7 -> "副"
            else -> {
                tvTag.visibility = View.GONE
                ""
            }
        }
        // Here a sex of 1, not 0, picks the pink background, and any other value the blue one.
        tvPostTag.setBackgroundResource(if (post.sex == 1) com.sk.weichat.R.drawable.back_round_2_ff5b92 else com.sk.weichat.R.drawable.back_round_2_4d7bff)
        tvPostTag.text = when (post.contractCategory) {
            0 -> "借"
            1 -> "编"
            2 -> "务"
            3 -> "习"
            4 -> "返"
            else -> {
                tvPostTag.visibility = View.GONE
                ""
            }
        }
        // The contract tag is always hidden in this view.
        tvPostTag.visibility = View.GONE


        return view
    }

    /**
     * Posts the decision, with type 1 for approve or 2 for reject, together with stepId as
     * "sureId" and the given postId. On success it shows a toast and closes the activity. On a
     * server rejection or an error it only shows a toast, so the screen stays open and the user
     * can try again.
     */
    fun commitData(type: Int, postId: String) {
        val map = mutableMapOf<String, Any>()
        map["sureId"] = stepId!!
        map["type"] = type
        map["postId"] = postId
        HttpManager.doPostJson(
            "ideal-new-org/api/org/departmentEditNew/relatePostSetSure", map,
            object : RxCallback(this, true) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        showToast("操作完成")
                        finish()
                    } else {
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }

            })
    }
}
