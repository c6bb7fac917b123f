/*
 * Shows the vote list and redraws it about once a second. onCreate runs initView, which wires the
 * title, the hidden add and history buttons, the list with an empty-state view and a repeating
 * timer. onResume then fetches the list and starts the timer, and onPause cancels it. The adapter
 * can ask for a reload through its RefreshListener, which is throttled by ViewUtils.isFastClick.
 */
package com.selmeria.entry.charmber.vote.ui

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.common.base.BaseNActivity
import com.selmeria.entry.charmber.vote.adapter.VoteListAdapter
import com.selmeria.entry.entity.VoteInfoVO
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils
import io.realm.react.R

@Route(path = "/vote/vote_list")
class VoteMainActivity : BaseNActivity() {

    lateinit var adapter: VoteListAdapter
    private lateinit var rvList: RecyclerView
    private lateinit var timer: CountDownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run before onResume, since onResume uses adapter and timer, which are
        // lateinit and set only there.
        initView()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "投票调查"
        findViewById<TextView>(com.selmeria.entry.gwy.R.id.tv_back).setOnClickListener { finish() }
        findViewById<ImageView>(com.lzf.easyfloat.R.id.iv_add).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/vote/vote_create")
                .navigation()
        }
        // Both buttons are hidden right after their click listeners are set, so the listeners
        // cannot be reached while the views stay GONE.
        findViewById<ImageView>(com.lzf.easyfloat.R.id.iv_add).visibility=View.GONE
        findViewById<ImageView>(com.selmeria.entry.gwy.R.id.iv_history).visibility=View.GONE
        findViewById<ImageView>(com.selmeria.entry.gwy.R.id.iv_history).setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/vote/vote_history")
                .navigation()
        }


        rvList = findViewById(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        adapter = VoteListAdapter(object : VoteListAdapter.RefreshListener {
            override fun refresh() {
                // A refresh request that counts as a fast click is dropped rather than queued.
                if (ViewUtils.isFastClick()) {
                    return
                }
                getDataByNet()
            }
        })

        // The adapter shows this view when its list is empty; it has its own icon, message and
        // grey text.
        val emptyView: View = LayoutInflater.from(this).inflate(com.selmeria.common.R.layout.empty_data_view, null)
        emptyView.findViewById<ImageView>(com.selmeria.common.R.id.iv_empty).setImageResource(com.sk.weichat.R.drawable.icon_no_living)
        emptyView.findViewById<TextView>(com.selmeria.common.R.id.msg_tv).text="暂无投票\n可点击上方新增添加投票"
        emptyView.findViewById<TextView>(com.selmeria.common.R.id.msg_tv).setTextColor(Color.parseColor("#c9cdd4"))
        adapter.setEmptyView(emptyView)
        rvList.adapter = adapter

        // Total and interval are both 1000 ms, so each run ticks once, notifying the adapter, and
        // then finishes. onFinish restarts it, which gives about one full redraw per second until
        // cancel is called.
        timer = object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                adapter.notifyDataSetChanged()
            }

            override fun onFinish() {
                timer.start()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getDataByNet()
        // Started here and cancelled in onPause, so the redraw loop runs only while the screen is
        // in front.
        timer.start()
    }

    override fun onPause() {
        super.onPause()
        timer.cancel()
    }

    private fun getDataByNet() {
        HttpManager.doGet("ideal-new-org/api/org/voteInfo/getVoteList",
            mutableMapOf(),
            object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    val voteList = result.getList(Array<VoteInfoVO>::class.java)
                    adapter.setNewInstance(voteList)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }

    override fun getContentViewId(): Int = com.selmeria.entry.gwy.R.layout.activity_vote_main
    private fun initData() {
    }
}
