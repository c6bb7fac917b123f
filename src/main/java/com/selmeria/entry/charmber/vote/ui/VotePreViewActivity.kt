/*
 * Read-only preview of a vote's selection groups, registered at the /vote/vote_preview route that
 * the configuration screen opens. initView shows the Selection list from the "data" extra and
 * shows or hides the signature section according to voteType.
 */
package com.selmeria.entry.charmber.vote.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.selmeria.affair.entity.Selection
import com.selmeria.base.BaseTitleActivity
import com.selmeria.entry.charmber.vote.adapter.VoteSelectionAdapter
import com.selmeria.entry.gwy.R

@Route(path = "/vote/vote_preview")
class VotePreViewActivity : BaseTitleActivity() {

    /**
     * Set from the "type" extra by the paired injector. Only 1 shows ll_signature; any other
     * value, including the default 0, hides it.
     */
    @JvmField
    var voteType: Int = 0

    override fun getContentViewId(): Int {
        return R.layout.activity_vote_pre_view
    }

    override fun initView() {
        this.title = "投票预览"
        val list = intent.getParcelableArrayListExtra<Selection>("data")
        val rv = findViewById<RecyclerView>(R.id.rv_selection);
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        val adapter = VoteSelectionAdapter()
        adapter.setNewInstance(list);
        rv.adapter = adapter

        if (voteType == 1) {
            findViewById<View>(R.id.ll_signature).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.ll_signature).visibility = View.GONE
        }
    }

    override fun initData() {
    }
}
