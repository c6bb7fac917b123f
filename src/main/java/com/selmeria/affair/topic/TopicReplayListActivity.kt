/*
 * Shows the current user's replies to topic comments and lets them mark replies read one at a time
 * or all at once. The `type` field picks which of two endpoints supplies the list. `initView`
 * wires up the title button, the RecyclerView and the row click. `onResume` reloads the list each
 * time the screen returns. `getMessageList` refills `dataList`, which is the list handed to the
 * adapter through `setNewInstance`. `setRead` posts the unread ids and reloads the list once the
 * server confirms.
 */
package com.selmeria.affair.topic

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.affair.R
import com.selmeria.affair.entity.TopicCommitListBean
import com.selmeria.affair.topic.adapter.TopicReplayAdapter
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import java.util.ArrayList

class TopicReplayListActivity : BaseTitleActivity() {
    /**
     * Filled from the launching intent's "type" extra; 1 selects the office comments endpoint in
     * `getMessageList`, and any other value selects the general one.
     */
    @Autowired
    @JvmField
    var type: Int = 0

    /**
     * Holds the last fetched replies in display order, so a row position from the adapter indexes
     * straight into it.
     */
    val dataList: MutableList<TopicCommitListBean> = mutableListOf()

    lateinit var adapter: TopicReplayAdapter

    private lateinit var rvList: RecyclerView


    override fun getContentViewId(): Int {
        return R.layout.activity_topic_replay_list
    }

    override fun initView() {
        setTitle("消息回复")
        titleView?.setRightTextVisibility(View.VISIBLE)
        titleView?.rightTextView?.text = "一键已读"
        titleView?.rightTextView?.setCompoundDrawablesWithIntrinsicBounds(resources?.getDrawable(R.mipmap.icon_msg_clear),null,null,null)
        // An empty list gets a toast and sends no request; otherwise `setRead` decides which items
        // still need marking.
        titleView?.rightTextView?.setOnClickListener {
            if (dataList.isEmpty()){
                showToast("暂无未读数据")
                return@setOnClickListener
            }

            setRead(dataList)
        }
        rvList = findViewById(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = TopicReplayAdapter()
        adapter.setNewInstance(dataList)
        // A row click marks only that one comment read, by posting a one-element commentIds list.
        // Only in the success callback does it open the topic detail route with that row's topicId
        // and commentId; on error only a toast appears.
        adapter.setOnItemClickListener { adapter, _, i ->
            val map = mutableMapOf<String, Any>()
            val selectList = ArrayList<String>()
            selectList.add(dataList[i].id)
            map["commentIds"] = selectList
            HttpManager.doPostJson("ideal-new-org/api/topic/commentRead",
                map,
                object : RxCallback(this@TopicReplayListActivity, false) {
                    override fun onSuccess(result: RxResult) {
                        ARouter.getInstance().build("/affair/activity_topic_detail")
                            .withString("topicId", dataList[i].topicId)
                            .withString("commentId", dataList[i].id)
                            .navigation()

                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        showToast(errorMsg)
                    }

                })
        }
        rvList.adapter = adapter
    }

    /**
     * The list is filled here rather than in the empty `initData`, so it is fetched on first show
     * and again after returning from the detail screen, which picks up read states changed there.
     */
    override fun onResume() {
        super.onResume()
        getMessageList()
    }

    /**
     * Sends only the items whose `toUserRead` is 0. For example, items with flags 0, 1, 0 give two
     * ids. If none qualify, a toast is shown and no request is made. The parameter shadows the
     * field of the same name.
     */
    private fun setRead(dataList: MutableList<TopicCommitListBean>){
        val list = ArrayList<String>()
        dataList.forEach {
            if (it.toUserRead == 0){
                list.add(it.id)
            }
        }

        if (list.isEmpty()){
            showToast("已全部已读")
            return
        }

        val map = mutableMapOf<String, Any>()
        map["commentIds"] = list

        HttpManager.doPostJson("ideal-new-org/api/topic/commentRead",
            map,
            object : RxCallback(this@TopicReplayListActivity, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        showToast("已设置一键已读")
                        // Reloading replaces the local flags with the server's, so a second tap
                        // then finds nothing unread.
                        getMessageList()
                    }else{
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }

            })
    }

    /**
     * Sends no query parameters. On success, the server list replaces the old contents. On
     * failure, the old list stays on screen and only the server message or error text is shown.
     */
    internal fun getMessageList(){
        val map = mutableMapOf<String, Any>()
        HttpManager.doGet(if (type == 1) "ideal-new-org/api/topic/getOfficeComments4Me"
        else "ideal-new-org/api/topic/getComments4Me",
            map,
            object : RxCallback(this@TopicReplayListActivity,false){
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess){
                        val list = result.getList(Array<TopicCommitListBean>::class.java)
                        // The list is cleared and refilled in place rather than reassigned, so the
                        // instance passed to the adapter stays the one that is updated before
                        // `notifyDataSetChanged`.
                        dataList.clear()
                        dataList.addAll(list!!)
                        adapter.notifyDataSetChanged()
                    }else{
                        showToast(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }

            })
    }

    override fun initData() {
    }
}
