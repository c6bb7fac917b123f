/*
 * Shows who has and has not taken part in one vote, on two tabs. initView builds the list and the
 * tabs, and initData fetches both person lists for voteId into votePersonVO. initViewWithPos then
 * fills the adapter from that stored result, so switching tabs needs no new request.
 */
package com.selmeria.entry.charmber.vote.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.selmeria.base.BaseTitleActivity
import com.selmeria.entry.charmber.vote.adapter.VotePersonAdapter
import com.selmeria.entry.entity.VotePersonVO
import com.selmeria.entry.gwy.R
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.sk.weichat.ui.message.at.view.CustomTabView

class VotePersonActivity : BaseTitleActivity() {

    /**
     * Filled from the "id" extra by the paired injector and left empty otherwise; sent as the
     * voteId query parameter.
     */
    @JvmField
    var voteId: String = ""

    private lateinit var tabLayout: TabLayout
    private lateinit var adapter: VotePersonAdapter
    /**
     * Null until a load succeeds, so any tab change before then hands null to the adapter.
     */
    var votePersonVO: VotePersonVO? = null

    override fun initView() {
        this.title = "投票人查看"
        tabLayout = findViewById(R.id.cta_tablayout)
        val rv = findViewById<RecyclerView>(R.id.rv_persons)
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = VotePersonAdapter()
        rv.adapter = adapter

        val titles = mutableListOf("已参与", "未参与")
        titles.forEach {
            // setText gets true only for the first title. TabLayout selects the first added tab
            // itself, before the listener below exists, so onTabSelected never fires for that tab;
            // initData shows position 0 instead.
            val tab = tabLayout.newTab().setCustomView(CustomTabView(this).setText(it, it == titles.first()))
            tabLayout.addTab(tab)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                // Reselecting a tab reloads the same list from the stored result.
                initViewWithPos(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as CustomTabView).unselect()
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.customView as CustomTabView).select()
                initViewWithPos(tab.position)
            }

        })

    }

    fun initViewWithPos(position: Int) {
        // Position 0 shows participants and any other position shows nonParticipants. The adapter
        // is lateinit, so initView must run before this.
        if (position == 0) {
            adapter.setNewInstance(votePersonVO?.participants?.toMutableList())
        } else {
            adapter.setNewInstance(votePersonVO?.nonParticipants?.toMutableList())
        }
    }

    override fun initData() {
        HttpManager.doGet("ideal-new-org/api/org/voteResult/getVotePerson",
            mutableMapOf<String, Any>("voteId" to voteId),
            object : RxCallback(this@VotePersonActivity, true) {
                override fun onSuccess(result: RxResult) {

                    if (result.isSuccess) {
                        votePersonVO = result.getData(VotePersonVO::class.java)

                        initViewWithPos(0)
                    } else {
                        // A failed result leaves votePersonVO unchanged and only shows the
                        // message.
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }

            })
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_vote_person
    }
}
