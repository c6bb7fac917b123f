/*
 * Shows vote statistics for the vote whose id arrives in voteId. initView builds a vertical list
 * and its adapter, initData fetches the result by voteId, and refreshHandleDetail fills the list
 * from selectionVOList. When the caller is the vote promoter, a title-bar menu opens one of two
 * further routes with the same id. A failed, unsuccessful or empty response shows a toast and
 * closes the screen.
 */
package com.selmeria.entry.charmber.vote.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.base.BaseTitleActivity
import com.selmeria.entry.charmber.vote.adapter.VoteDetailStatisticsAdapter
import com.selmeria.entry.entity.VoteResultVO
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.widget.GLPopWindow
import com.selmeria.widget.SimpleGLItemBean
import io.realm.react.R
import java.util.LinkedHashMap

@Route(path = "/vote/vote_detail_statistics")
class VoteDetailStatisticsActivity : BaseTitleActivity() {

    lateinit var adapter: VoteDetailStatisticsAdapter

    // Filled from the "id" extra by VoteDetailStatisticsActivity$$ARouter$$Autowired
    @JvmField
    var voteId = ""
    /**
     * Last fetched result; it stays null until a successful response arrives.
     */
    var handleDetail: VoteResultVO? = null


    lateinit var recyclerView: RecyclerView
    override fun initData() {
        getVoteDetail()
    }

    override fun initView() {
        setTitle("投票统计")

        recyclerView = findViewById(R.id.rv_list)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = VoteDetailStatisticsAdapter()
        recyclerView.adapter = adapter
    }

    private fun getVoteDetail() {
        val params: MutableMap<String, Any> = LinkedHashMap()
        // voteId is sent as it stands, so an empty id (no extra given) is still sent to the
        // server.
        params["voteId"] = voteId

        HttpManager.doGet("ideal-new-org/api/org/voteResult/getVoteDeltail",
            params, object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        handleDetail = result.getData(VoteResultVO::class.java)
                        refreshHandleDetail(handleDetail)
                    } else {
                        // An unsuccessful result shows the server message and finishes the
                        // activity, since there is nothing to display.
                        showToast(result.message)
                        finish()
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                    finish()
                }
            })
    }

    private fun refreshHandleDetail(handleDetail: VoteResultVO?) {
        if (handleDetail == null) {
            showToast("数据异常")
            finish()
            return
        }
        // Replaces the adapter's whole list with the selection entries of this result.
        adapter.setNewInstance(handleDetail!!.selectionVOList)
        // Only promoters see the right-hand menu image; for anyone else it is set to GONE.
        if (handleDetail.isVotePromoter) {
            titleView?.setRightImage(com.selmeria.affair.R.drawable.chat_more)
            titleView?.setRightImageVisibility(View.VISIBLE)
            titleView?.setOnClickRight {
                // A popup with two items: p equal to 0 opens the voter statistics route, and any
                // other value opens the vote detail route. Both routes receive voteId as "id".
                GLPopWindow(
                    this,
                    mutableListOf(
                        SimpleGLItemBean("投票人统计"),
                        SimpleGLItemBean("投票明细"),
                    )
                ) { p ->
                    if (p == 0) {
                        ARouter.getInstance().build("/vote/vote_person")
                            .withString("id", voteId)
                            .navigation()
                    } else {
                        ARouter.getInstance().build("/vote/vote_person_result_detail")
                            .withString("id", voteId)
                            .navigation()
                    }
                }.showPopupWindow(window.decorView)
            }
        } else titleView?.setRightImageVisibility(View.GONE)


    }

    override fun getContentViewId(): Int = com.selmeria.entry.gwy.R.layout.activity_vote_detail_statistics
}
