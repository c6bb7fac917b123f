/*
 * Lists vote history filtered by a search code. Each text change in the search box and each resume
 * sends a GET with the trimmed text as "code", and the returned array replaces the adapter's
 * contents. Errors only show a toast and leave the previous list in place.
 */
package com.selmeria.entry.charmber.vote.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.R
import com.selmeria.entry.charmber.vote.adapter.VoteHistoryAdapter
import com.selmeria.entry.entity.VoteResultHistoryVO
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import java.util.LinkedHashMap

@Route(path = "/vote/vote_history")
class VoteHistoryActivity : BaseTitleActivity() {

    private lateinit var etSearchKey: EditText
    lateinit var adapter: VoteHistoryAdapter
    override fun getContentViewId(): Int = com.selmeria.entry.gwy.R.layout.activity_vote_history
    override fun initData() {
    }

    override fun initView() {
        setTitle("投票历史")
        etSearchKey = findViewById(R.id.et_search_key)
        etSearchKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Runs after each edit, so typing a word sends one request per keystroke.
            override fun afterTextChanged(s: Editable?) {
                getDataByNetwork();
            }
        })
        val recyclerView: RecyclerView = findViewById(com.selmeria.entry.gwy.R.id.rv_vote_his)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = VoteHistoryAdapter()
        recyclerView.adapter = adapter
    }

    private fun getDataByNetwork() {
        val params: MutableMap<String, Any> = LinkedHashMap()
        // Trimmed, so a box holding only spaces sends an empty code.
        params["code"] = etSearchKey.text.toString().trim()
        HttpManager.doGet("ideal-new-org/api/org/voteResult/getVoteHistory",
            params, object : RxCallback(this, false) {
                override fun onSuccess(result: RxResult) {
                    val voteHistoryList =
                        result.getList(Array<VoteResultHistoryVO>::class.java)
                    // Replaces the whole list rather than appending to it.
                    adapter.setNewInstance(voteHistoryList)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Reloads on every return to the screen, including the first display after initView, so the
     * list is fetched before any typing.
     */
    override fun onResume() {
        super.onResume()
        getDataByNetwork()
    }
}
