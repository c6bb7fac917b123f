/*
 * Lists topics of one kind and reloads them from the server each time the screen comes back to the
 * front. The "type" extra chooses the row adapter: the official layout for 1, the other layout for
 * any other value. The same value goes into the list request and is passed on to the replies
 * screen and the new-topic screen. dataList holds the loaded rows, and a tapped position is looked
 * up in it.
 */
package com.selmeria.affair.topic

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.Records
import com.selmeria.affair.topic.adapter.TopicListAdapter
import com.selmeria.affair.topic.adapter.TopicOfficeListAdapter
import com.selmeria.base.BaseTitleActivity
import com.selmeria.config.AppConfigGwy
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils

/**
 * 议题讨论: the topics the user may see, of the kind named by the "type" extra (0 topics raised by
 * staff, 1 official topics). A row opens the topic; 回复我的 lists the replies to the user's comments
 * and 发起议题 applies to open a new topic of the same kind.
 */
class TopicDiscussionActivity : BaseTitleActivity() {

    /**
     * Set once in initView, before any request. onResume follows creation, so getTopicList always
     * sees the final value.
     */
    private var type = 0
    private val dataList: MutableList<Records> = mutableListOf()
    private lateinit var adapter: BaseQuickAdapter<Records, BaseViewHolder>

    override fun getContentViewId(): Int = R.layout.activity_topic_discussion

    override fun initView() {
        type = intent.getIntExtra("type", 0)
        setTitle("议题讨论")
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is chosen once. Both kinds are given dataList, which is still empty at this
        // point.
        adapter = if (type == 1) {
            TopicOfficeListAdapter().apply { setList(dataList) }
        } else {
            TopicListAdapter(this, dataList)
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (ViewUtils.isFastClick()) return@setOnItemClickListener
            ARouter.getInstance().build("/affair/activity_topic_detail")
                .withString("topicId", dataList[position].id)
                .navigation()
        }
        recyclerView.adapter = adapter
        findViewById<TextView>(R.id.tv_replay).setOnClickListener {
            ARouter.getInstance().build("/affair/activity_theme_topic_replay_list")
                .withInt("type", type)
                .navigation()
        }
        findViewById<Button>(R.id.btn_add).setOnClickListener {
            ARouter.getInstance().build("/affair/activity_theme_transaction_approve")
                .withInt("type", type)
                .navigation()
        }
    }

    /**
     * Left empty because the first load happens in onResume, which also runs after creation.
     */
    override fun initData() {
    }

    /** Reloaded on every return, so a topic read, liked or applied for shows its new state. */
    override fun onResume() {
        super.onResume()
        getTopicList()
    }

    private fun getTopicList() {
        val map = mutableMapOf<String, Any>()
        map["type"] = type
        HttpManager.doPostJson(AppConfigGwy.Org.POST_TOPIC_LIST, map, object : RxCallback(this, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // The list is replaced, not appended to, so each reload shows exactly what the
                    // server returned. A copy goes to the adapter, so dataList stays separate from
                    // the adapter's own list.
                    dataList.clear()
                    dataList.addAll(result.getList(Array<Records>::class.java))
                    adapter.setList(ArrayList(dataList))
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
