/*
 * Shows one approval step of a theme or notice application and lets the approver send a decision
 * on it. initView reads the step id from the launching intent, binds the text views and wires
 * three buttons, each posting the same approve request with a different status code. initData
 * fetches the step's detail and fills the form from the response. Both requests are keyed by the
 * same approveStepId, and the detail callback writes into the lateinit views bound in initView, so
 * those bindings must exist before a response is handled.
 */
package com.selmeria.affair.topic

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.selmeria.affair.R
import com.selmeria.affair.entity.LiveRoomApprovalDetailBean
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils
import com.selmeria.utils.imageutil.ImageUtil
import com.sk.weichat.ui.tool.WebViewActivity

import java.util.HashMap

/**
 * Screen state is the bound views plus mBean; the decision request reads only approveStepId and
 * the comment box, never mBean.
 */
class ThemeApplicationApprovalFormActivity : BaseTitleActivity() {
    lateinit var mTvApplyName: AppCompatTextView
    lateinit var mTvTittle: AppCompatTextView
    lateinit var mTvLiveType: AppCompatTextView
    lateinit var mTvHostUserName: AppCompatTextView
    lateinit var mTvLiveTopic: AppCompatTextView
    lateinit var mTvApplyReason: AppCompatTextView
    private lateinit var mEtSuggestion: EditText
    /**
     * Stays null until the detail request succeeds, and is replaced by each successful load.
     */
    var mBean: LiveRoomApprovalDetailBean? = null

    /**
     * Taken from the "stepId" intent extra; if the extra is absent it stays null, and that null is
     * still put into both request maps.
     */
    private var approveStepId: String? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_theme_application_approval_form
    }

    override fun initView() {
        this.setTitle("主题申请事务表")
        approveStepId = intent.getStringExtra("stepId")
        mTvApplyName = findViewById(R.id.tv_apply_name)
        mTvTittle = findViewById(R.id.tv_tittle)
        mTvLiveType = findViewById(R.id.tv_liveType)
        mTvHostUserName = findViewById(R.id.tv_hostUserName)
        mTvLiveTopic = findViewById(R.id.tv_liveTopic)
        mTvApplyReason = findViewById(R.id.tv_applyReason)
        mEtSuggestion = findViewById(R.id.et_suggestion)
        // Each button first drops clicks that ViewUtils.isFastClick reports, then sends one
        // decision: btn_back sends status 3, btn_regikt status 2 and btn_submit status 1.
        findViewById<Button>(R.id.btn_back).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            requestFunctionalAreaApprove(3)
        }
        findViewById<Button>(R.id.btn_regikt).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            requestFunctionalAreaApprove(2)
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            requestFunctionalAreaApprove(1)
        }
    }

    override fun initData() {
        requestFunctionAlAreaApproveDetail()
    }

    /**
     * Builds the body from step id, status and the comment box text, then posts it; the comment is
     * sent with every status, and for status 1 it may be empty.
     */
    private fun requestFunctionalAreaApprove(status: Int) {
        val map: MutableMap<String, Any?> = HashMap()
        map["approveStepId"] = approveStepId
        map["status"] = status
        val suggestion = mEtSuggestion.text.toString()
        // Statuses 2 and 3 require an approval comment
        if ((status == 2 || status == 3) && TextUtils.isEmpty(suggestion)) {
            ToastUtils.showShort("请输入审批意见")
            // Returning here sends no request and keeps the screen open so a comment can be typed.
            return
        }
        map["suggestion"] = suggestion
        HttpManager.doPost(
            "ideal-new-org/api/org/functionalAreaApprove/approve",
            map,
            object : RxCallback(this, false) {
                // Finishing on success closes this screen, so a decision can be sent only once
                // from it.
                override fun onSuccess(result: RxResult) {
                    ToastUtils.showShort("提交成功！")
                    this@ThemeApplicationApprovalFormActivity.finish()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    ToastUtils.showShort(errorMsg)
                }
            }
        )
    }

    /**
     * Fills every field from the detail response; if the response yields no bean, or the chosen
     * info block is null, that part of the form is left untouched.
     */
    private fun requestFunctionAlAreaApproveDetail() {
        val map: MutableMap<String, Any?> = HashMap()
        map["approveStepId"] = approveStepId
        HttpManager.doGet(
            "ideal-new-org/api/org/functionalAreaApprove/approveDetail",
            map,
            object : RxCallback(this@ThemeApplicationApprovalFormActivity, false) {
                override fun onSuccess(result: RxResult) {

                    mBean = result.getData(LiveRoomApprovalDetailBean::class.java)
                    mBean?.run {
                        mTvApplyName.setText(launchUserName)
                        // Example: organization A, department B, post C gives "A-BC"; a dash
                        // follows only the organization.
                        mTvHostUserName.setText("$launchOrgName-$launchDepartmentName$launchPostName")
                        // bizType 3 reads from topicInfoDTO, any other value from noticeInfoDTO;
                        // both are read through the same property names below.
                        val topicInfo = if (bizType == 3) {
                            topicInfoDTO
                        } else {
                            noticeInfoDTO
                        }
                        topicInfo?.run {

                            mTvTittle.text = name

                            mTvLiveType.text=typeDesc

                            mTvLiveTopic.text=desc

                            mTvApplyReason.text=reason

                            findViewById<TextView>(R.id.tv_room_name).text = roomName

                            val manageButtons=findViewById<TextView>(R.id.tv_manager)
                            val buffer=StringBuilder()
                            // manageUserType 1 labels the list as by person; any other value
                            // labels it as by post.
                            val manageType=if (manageUserType==1){"按人员"}else{"按岗位"}

                            buffer.append(manageType).append("-")
                            // Names follow the label and a dash, with a separator after each name
                            // not equal to the last element, so [A, B, C] gives "label-A、B、C";
                            // when manageNames is null only the label and dash remain.
                            manageNames?.run {
                                for (value in this) {
                                    buffer.append(value)
                                    if (value!=this.last()){
                                        buffer.append("、")
                                    }
                                }
                            }

                            manageButtons.text=buffer.toString()

                            ImageUtil.load(this@ThemeApplicationApprovalFormActivity, findViewById(R.id.iv_image), pic)

                            // Only the first attachment is shown and previewed, even when fileList
                            // holds several.
                            if (fileList.isNullOrEmpty()) {
                                findViewById<View>(R.id.layout_file).visibility = View.GONE
                            }else {
                                findViewById<View>(R.id.layout_file).visibility = View.VISIBLE
                                val bean=fileList!![0]
                                findViewById<TextView>(R.id.tv_file).text = bean.name
                                // The listener captures that first file, so a tap opens the
                                // preview with its url and name.
                                findViewById<TextView>(R.id.tv_file).setOnClickListener {
                                    if (ViewUtils.isFastClick()) {
                                        return@setOnClickListener
                                    }
                                    WebViewActivity.startFilePreView(this@ThemeApplicationApprovalFormActivity, bean.url, bean.name)
                                }
                            }

                            // Download and comment flags map to fixed yes or no labels.
                            findViewById<TextView>(R.id.tv_file_download_status).text = if (openDownload) "允许" else "不允许"

                            findViewById<TextView>(R.id.tv_comment_status).text = if (openComment) "是" else "否"

                            // The elvis branch runs only when voteInfo is null, because this block
                            // ends in a text assignment and so never yields null.
                            voteInfo?.run {
                                findViewById<View>(R.id.layout_vote).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_see_vote).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_vote_status).text = "开启"
                                findViewById<TextView>(R.id.tv_see_vote).setOnClickListener {
                                    if (ViewUtils.isFastClick()) {
                                        return@setOnClickListener
                                    }
                                    // The preview route receives the selection list and vote type
                                    // only, not the times.
                                    ARouter.getInstance().build("/vote/vote_preview")
                                        .withParcelableArrayList("data", selectionList)
                                        .withInt("type",type)
                                        .navigation()
                                }
                                // Types 0 and 1 are both named votes, 1 also needing a signature;
                                // 2 is anonymous, and any other value leaves the label empty.
                                findViewById<TextView>(R.id.tv_vote_type).text = when (type) {
                                    0 -> "记名"
                                    1 -> "记名（需要签名）"
                                    2 -> "不记名"
                                    else -> ""
                                }
                                findViewById<TextView>(R.id.tv_vote_start_time).text = startTime
                                findViewById<TextView>(R.id.tv_vote_end_time).text = endTime
                            }?: kotlin.run {
                                findViewById<View>(R.id.layout_vote).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_vote_status).text = "关闭"
                                findViewById<TextView>(R.id.tv_see_vote).visibility = View.GONE
                            }
                        }
                    }
                }
                // A failed load leaves the views as the layout defines them and only shows the
                // error message.
                override fun onError(errorCode: Int, errorMsg: String) {
                    ToastUtils.showShort(errorMsg)
                }
            })
    }
}
