/*
 * Shows one vote's selections and lets the current user answer, sign and submit them. initData
 * fetches the detail by voteId, adding userId when another user's answers are being viewed, and
 * refreshHandleDetail fills a header, hands the selections to the adapter and turns on only the
 * controls that the returned permissions, the end time and the signature type allow. Submitting
 * passes the detail's selections through getVoteResult into flat answer rows and posts them with
 * the current signUrl. The signature screen returns a new signUrl through onActivityResult.
 */
package com.selmeria.entry.charmber.vote.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.base.BaseTitleActivity
import com.selmeria.entry.charmber.vote.adapter.VoteDetailAdapter
import com.selmeria.entry.entity.SelectionVO
import com.selmeria.entry.entity.VoteResultDTO
import com.selmeria.entry.entity.VoteResultSelectionDTO
import com.selmeria.entry.entity.VoteResultVO
import com.selmeria.entry.gwy.R
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils
import com.selmeria.utils.imageutil.ImageUtil

//投票明细
class VoteDetailActivity : BaseTitleActivity() {

    /**
     * Request code for the signature drawing screen; onActivityResult acts only on a result that
     * carries this code.
     */
    companion object {
        const val GET_DRAW_SIGN = 1232
    }

    //票ID
    @JvmField
    var voteId: String = ""

    //用户ID
    @JvmField
    var userId: String? = null

    //用户姓名
    @JvmField
    var userName: String? = null

    /**
     * Preview of the signature, either the one stored on the server or a newly drawn one; tapping
     * it opens the drawing screen.
     */
    private lateinit var signatureView: ImageView
    private lateinit var btnCommit: Button
    private lateinit var btnNotify: Button

    lateinit var recyclerView: RecyclerView
    private lateinit var adapter: VoteDetailAdapter
    /**
     * Last loaded detail; commitVoteResult reads its selectionVOList and voteId, and the submit
     * button only exists after this is set.
     */
    var handleDetail: VoteResultVO? = null

    /**
     * Signature sent on submit: it starts as the detail's stored value and is replaced by a drawn
     * one; it stays null until one of them is set.
     */
    var signUrl: String? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_vote_detail
    }

    /**
     * Only when a userId is given and userName is non-null does the title become that user's name;
     * otherwise it stays the generic vote title.
     */
    override fun initView() {
        setTitle("投票")
        if (userId.isNullOrBlank().not()) {
            userName?.let { setTitle(it) }
        }
        // A blank voteId closes the screen, since every request here is keyed by it.
        if (voteId.isNullOrBlank()) {
            finish()
        }
        signatureView = findViewById(R.id.view_signature)
        btnCommit = findViewById(R.id.btn_submit)
        btnNotify = findViewById(R.id.btn_notify)
        recyclerView = findViewById(R.id.rv_detail)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = VoteDetailAdapter()
        recyclerView.adapter = adapter
    }

    override fun initData() {
        getVoteDetail()
    }

    /**
     * userId is sent only when set; a non-success result or a transport error shows the message
     * and closes the screen, because nothing can be shown without the detail.
     */
    private fun getVoteDetail() {
        val params = linkedMapOf<String, Any>()
        params["voteId"] = voteId
        userId?.let {
            params["userId"] = it
        }
        HttpManager.doGet("ideal-new-org/api/org/voteResult/getVoteDeltail", params, object :
            RxCallback(this@VoteDetailActivity, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    handleDetail = result.getData(VoteResultVO::class.java)
                    refreshHandleDetail(handleDetail)
                } else {
                    showToast(result.message)
                    finish()
                }
            }

            override fun onError(code: Int, msg: String?) {
                showToast(msg)
                finish()
            }

        })
    }

    internal fun refreshHandleDetail(handleDetail: VoteResultVO?) {
        if (null == handleDetail) {
            showToast("数据异常")
            finish()
            return
        }
        //头部数据
        val headView = LayoutInflater.from(this).inflate(R.layout.item_head_vote_detail, null, false).apply {

            findViewById<TextView>(R.id.tv_vote_title).text = handleDetail.title
            findViewById<TextView>(com.selmeria.affair.R.id.tv_vote_user).text = handleDetail.orgName
            findViewById<TextView>(R.id.tv_vote_end_time).text = "截止时间:${handleDetail.endTime}"
            findViewById<TextView>(R.id.tv_vote_desc).text = handleDetail.description
        }
        // The header is inflated per load and set before the list data, so title, organisation,
        // end time and description sit above the selections.
        adapter.setHeaderView(headView)
        adapter.setNewInstance(handleDetail.selectionVOList)

        //是否过期
        val isExpired =
            if (DateHelper.getTimeByString(
                    handleDetail.endTime,
                    "yyyy-MM-dd HH:mm:ss"
                ) < System.currentTimeMillis()
            ) {
                // 1 means the end time, parsed as yyyy-MM-dd HH:mm:ss, is already before the
                // current clock; for example an end time one minute ago gives 1, which later keeps
                // submit and reminder hidden.
                1//过期 已截止
            } else {
                0//未过期
            }
        //签名是否可用
        //如果存在签名 则直接使用签名
        if (handleDetail.signUrl.isNullOrBlank().not()) {
            // A stored signature is reused, so a vote that needs signing can be submitted without
            // drawing again.
            signUrl = handleDetail.signUrl
            ImageUtil.load(this, signatureView, handleDetail.signUrl)
        }

        // Tapping opens the drawing screen with type 1 even when a signature is already shown; the
        // result returns under GET_DRAW_SIGN.
        signatureView.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/affair/activity_signature_draw").withInt("type",1).navigation(
                    this,
                    GET_DRAW_SIGN
                )
        }

        //显示签名按钮
        if (handleDetail.type == 1) {
            // The signature row is shown only for type 1 votes, the same type that demands a
            // signature on submit.
            findViewById<View>(R.id.ll_signature).visibility = View.VISIBLE
        }

        // Selections are read-only by default; checking and the submit button are enabled only
        // when the user has vote permission, has not voted yet and the vote has not expired.
        adapter.isCanCheck = false
        if(handleDetail.isVoteAuth ){//有权限投票
            if( handleDetail.isVote.not()){
                if(isExpired == 0){//未过期  可以投票
                    //可以投票
                    adapter.isCanCheck = true
                    btnCommit.visibility = View.VISIBLE
                    btnCommit.setOnClickListener {
                        if (ViewUtils.isFastClick()) {
                            return@setOnClickListener
                        }
                        // signUrl is read at click time, so a signature drawn after loading is the
                        // one sent.
                        if (handleDetail.type == 1) {//需要签名
                            if (signUrl.isNullOrBlank()) {
                                showToast("请先签名")
                            } else {
                                commitVoteResult(signUrl)
                            }
                        } else {
                            commitVoteResult(null)
                        }

                    }
                }
            }
        }

        // The statistics entry appears only on the user's own view, with no userId, and only with
        // history permission; it opens the statistics screen for this voteId.
        if(handleDetail.isVoteHistoryAuth && userId == null){
            //投票统计
            titleView?.setRightTextVisibility(View.VISIBLE)
            titleView?.setRightText("投票统计")
            titleView?.setOnClickRight {
                if (ViewUtils.isFastClick()) {
                    return@setOnClickRight
                }
                ARouter.getInstance().build("/vote/vote_detail_statistics").withString("id",voteId).navigation()
            }
        }
        //判断是否可以操作提醒
        if(handleDetail.isVotePromoter && isExpired == 0){//发起人 且当前时间未超过投票过期时间
            // Reminders are offered only to the promoter on their own view before the end time.
            if(userId == null){
                btnNotify.visibility = View.VISIBLE
                btnNotify.setOnClickListener {
                    if (ViewUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    doNotifyAction()
                }
            }
        }
    }

    /**
     * Sends a reminder for this voteId; the screen stays open whatever the outcome.
     */
    private fun doNotifyAction(){
        val params = linkedMapOf<String, Any>()
        params["voteId"] = voteId
        HttpManager.doGet("ideal-new-org/api/org/voteResult/sendVoteReminder", params, object : RxCallback(this@VoteDetailActivity, true) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    showToast("已成功发送提醒")
                } else {
                    showToast(result.message)
                }
            }
            override fun onError(code: Int, msg: String?) {
                showToast(msg)
            }

        })
    }

    /**
     * Returns without a request when getVoteResult yields null, which has already shown a toast
     * for a missing required answer; the posted voteId comes from the loaded detail.
     */
    private fun commitVoteResult(signUrl: String?) {
        if (handleDetail == null)
            return
        val voteResultDTOS = getVoteResult(handleDetail!!.selectionVOList) ?: return

        val params = linkedMapOf<String, Any>()
        signUrl?.let {
            params["signUrl"] = signUrl
        }
        params["voteId"] = handleDetail!!.voteId
        params["voteResultDTOS"] = voteResultDTOS//详细的投票信息

        HttpManager.doPostJson("ideal-new-org/api/org/voteResult/insertVoteResult", params, object : RxCallback(this@VoteDetailActivity, true) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    showToast("投票成功")
                    // Closes the screen only after the server accepts the vote; on failure the
                    // user stays and may retry.
                    finish()
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(code: Int, msg: String?) {
                showToast(msg)
            }

        })
    }

    /**
     * Flattens each selection into one VoteResultDTO per answered item, or returns null at the
     * first required selection left without an answer. For example, a selection whose items 1 and
     * 3 are selected yields rows (selectId, 1, null) and (selectId, 3, null), with the item text
     * in place of null where canInput is true.
     */
    private fun getVoteResult(selectionVOList: MutableList<SelectionVO>): MutableList<VoteResultDTO>? {
        val detailList = mutableListOf<VoteResultDTO>()
        selectionVOList.forEach { selectionVO ->
            //多选选项对应事件集合
            val multiSelectionResultDTO = mutableListOf<VoteResultSelectionDTO>()
            // An empty item list adds nothing here but still reaches the required check below.
            if (selectionVO.voteSelectionItemVOS.isNullOrEmpty()) {
                //如果选项为空
                //此处不做判空处理，防止将“必填”判断漏掉
            }else{
                // Type 4 uses only the first item, whose text is the answer; a blank text fails if
                // required, otherwise it is still sent as a row.
                if (selectionVO.type == 4) {
                    //type值为4时表示填空题
                    if (selectionVO.voteSelectionItemVOS.isNullOrEmpty().not()) {
                        val mVoteSelectionItemVOS =
                            selectionVO.voteSelectionItemVOS[0]
                        if (selectionVO.ifMust && mVoteSelectionItemVOS.text.isNullOrBlank()) {
                            showToast("您有必填项目未填写")
                            return null
                        }
                        multiSelectionResultDTO.add(
                            VoteResultSelectionDTO(
                                mVoteSelectionItemVOS.num,
                                mVoteSelectionItemVOS.text
                            )
                        )
                    }
                } else {
                    selectionVO.voteSelectionItemVOS.forEach {
                        //核对选中数据
                        if (it.selected) {
                            if (it.canInput) {
                                multiSelectionResultDTO.add(VoteResultSelectionDTO(it.num, it.text))
                            } else {
                                multiSelectionResultDTO.add(VoteResultSelectionDTO(it.num, null))
                            }
                        }
                    }
                }
            }


            // A required selection with no collected entries aborts the whole submit; otherwise
            // every entry becomes a row tagged with the selection's selectId.
            if (selectionVO.ifMust && multiSelectionResultDTO.isNullOrEmpty()) {
                //判断是否必选
                showToast("您有必填项目未填写")
                return null
            } else {
                for (index in multiSelectionResultDTO.indices) {
                    detailList.add(
                        VoteResultDTO(
                            selectionVO.selectId,
                            multiSelectionResultDTO[index].num,
                            multiSelectionResultDTO[index].text
                        )
                    )
                }
            }
        }
        return detailList
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled return or missing data leaves the current signUrl and preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                GET_DRAW_SIGN -> {
                    if (data != null) {
                        // The "data" extra becomes signUrl and is loaded into the preview at once.
                        signUrl = data.getStringExtra("data")
                        ImageUtil.load(this, signatureView, signUrl)
                    }
                }
            }
        }
    }

}
