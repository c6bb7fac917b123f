/*
 * Requests the topic once and keeps its list of readers and its list of non-readers. The tab
 * labels receive the two counts, and the list starts on the readers. Tapping a tab only swaps
 * which kept list the adapter shows; it makes no new request.
 */
package com.selmeria.affair.topic

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmeria.affair.R
import com.selmeria.affair.entity.ReadUserDTO
import com.selmeria.affair.entity.TopicInfoDTO
import com.selmeria.affair.topic.adapter.TopicUserAdapter
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

/**
 * 阅读统计: who has read (已读) and who has not read (未读) the topic whose id is the "id" extra.
 * The two tabs switch the list between the readers and the others.
 */
class TopicDetailReadActivity : BaseTitleActivity() {

    private val adapter = TopicUserAdapter()
    /**
     * Both lists start empty, so a tab tapped before the response arrives shows nothing.
     */
    private var readUsers: List<ReadUserDTO> = ArrayList()
    private var unReadUsers: List<ReadUserDTO> = ArrayList()
    private lateinit var tvRead: TextView
    private lateinit var tvUnread: TextView

    override fun getContentViewId(): Int = R.layout.activity_topic_detail_read

    override fun initView() {
        setTitle("阅读统计")
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        tvRead = findViewById(R.id.tv_read)
        tvUnread = findViewById(R.id.tv_unread)
        tvRead.setOnClickListener { showRead(true) }
        tvUnread.setOnClickListener { showRead(false) }
    }

    override fun initData() {
        val map = mutableMapOf<String, Any?>()
        map["topicId"] = intent.getStringExtra("id")
        HttpManager.doGet("ideal-new-org/api/topic/topicInfo", map, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val info = result.getData(TopicInfoDTO::class.java) ?: return
                    readUsers = info.readUserList ?: ArrayList()
                    unReadUsers = info.unReadUserList ?: ArrayList()
                    // The counts come from the list sizes. For example, five readers give "已读(5)".
                    tvRead.text = "已读(${readUsers.size})"
                    tvUnread.text = "未读(${unReadUsers.size})"
                    showRead(true)
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }

    private fun showRead(read: Boolean) {
        tvRead.isSelected = read
        tvUnread.isSelected = !read
        // The adapter gets a copy, so it never holds readUsers or unReadUsers themselves, and the
        // kept lists stay as they were loaded. The selected state marks the active tab.
        adapter.setList(ArrayList(if (read) readUsers else unReadUsers))
    }
}
