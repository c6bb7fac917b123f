/*
 * Lists the per-person selection details of one vote and opens a detail page for the person the
 * user taps. initData requests the details by voteId, and on success initViewWithData sets up the
 * list and its click handling. The !! assertion throws a NullPointerException if getList returns
 * null.
 */
package com.selmeria.entry.charmber.vote.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.affair.R
import com.selmeria.affair.entity.VoteSelectionDetailDTO
import com.selmeria.base.BaseTitleActivity
import com.selmeria.entry.charmber.vote.adapter.VoteSelectionDetailAdapter
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils

class VotePersonResultDetailActivity : BaseTitleActivity() {
    /**
     * Set from the "id" intent extra by the paired injector; empty if that extra is missing.
     */
    @JvmField
    var voteId: String = ""

    override fun getContentViewId(): Int {
        return com.selmeria.entry.gwy.R.layout.activity_vote_persion_result_detail
    }

    override fun initView() {
        this.title = "投票明细"
    }

    override fun initData() {
        HttpManager.doGet(
            "ideal-new-org/api/org/voteInfoApprove/getVoteSelectionDetail",
            mutableMapOf<String, Any>("voteId" to voteId),
            object : RxCallback(this@VotePersonResultDetailActivity, true) {
                override fun onSuccess(result: RxResult) {
                    val data = result.getList(Array<VoteSelectionDetailDTO>::class.java)
                    initViewWithData(data!!)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }

            }
        )
    }

    fun initViewWithData(data: List<VoteSelectionDetailDTO>) {
        val rv = findViewById<RecyclerView>(R.id.rv_data)
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapter = VoteSelectionDetailAdapter()
        adapter.setNewInstance(data.toMutableList())
        // Taps inside the fast-click window are dropped. The item is read from the data list
        // passed in, so positions match only while the adapter holds that same list. The route
        // receives the vote id, the user id and the user name.
        adapter.setOnItemClickListener { _, _, position ->
            if (ViewUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            val item = data[position]
            ARouter.getInstance().build("/vote/vote_detail")
                .withString("id", item.voteId)
                .withString("userId", item.userId)
                .withString("name", item.userName)
                .navigation()
        }
        rv.adapter = adapter


    }
}
