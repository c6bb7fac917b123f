/*
 * Fetches one topic by the "id" extra and hands its file list to TopicFileAdapter. The list view
 * is wired in initView, so the adapter is in place before the response arrives.
 */
package com.selmeria.affair.topic

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmeria.affair.R
import com.selmeria.affair.entity.TopicInfoDTO
import com.selmeria.affair.topic.adapter.TopicFileAdapter
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

/**
 * 议题文件: the attachments of the topic whose id is the "id" extra; a row opens the file preview.
 */
class TopicDetailFileActivity : BaseTitleActivity() {

    /**
     * Created together with the activity, so initView and the request callback share one instance.
     */
    private val adapter = TopicFileAdapter()

    override fun getContentViewId(): Int = R.layout.activity_topic_detail_file

    override fun initView() {
        setTitle("文件")
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    override fun initData() {
        val map = mutableMapOf<String, Any?>()
        map["topicId"] = intent.getStringExtra("id")
        HttpManager.doGet("ideal-new-org/api/topic/topicInfo", map, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                // A response that reaches onSuccess but is not marked successful shows the server
                // message instead. A null file list shows as an empty list.
                if (result.isSuccess) {
                    val info = result.getData(TopicInfoDTO::class.java) ?: return
                    adapter.setList(info.fileList ?: ArrayList())
                } else {
                    showToast(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }
}
