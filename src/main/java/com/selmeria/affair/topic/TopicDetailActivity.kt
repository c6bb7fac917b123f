/*
 * Shows one topic or notice with its header, like state, first attachment and a flat comment list,
 * and lets the user like, comment, reply, delete comments and request deletion or voiding of the
 * topic. onCreate wires the title menu, the comment and like buttons and the comment adapter, then
 * calls requestTopicInfo. On success, requestTopicInfo fills the header and mBean, then calls
 * requestTopicCommentList to rebuild mList. Every like, comment or delete callback reloads through
 * requestTopicInfo, so the whole screen is refreshed from the server rather than patched locally.
 * The status field and mBean are shared state that the click handlers read.
 */
package com.selmeria.affair.topic

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.selmeria.affair.R
import com.selmeria.affair.entity.BaseTopicCommitDTO
import com.selmeria.affair.entity.Children
import com.selmeria.affair.entity.TopicCommitListBean
import com.selmeria.affair.entity.TopicInfoDTO
import com.selmeria.affair.topic.adapter.TopicCommitAdapter
import com.selmeria.affair.widget.CommitDialog
import com.selmeria.common.base.BaseNActivity
import com.selmeria.common.entity.FileAttachment
import com.selmeria.common.view.IOSDialog
import com.selmeria.common.view.IOSLeftInputDialog
import com.selmeria.common.view.TitleView
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.FileUtil
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils
import com.selmeria.utils.imageutil.ImageUtil
import com.selmeria.widget.GLPopAdapter
import com.selmeria.widget.GLPopWindow
import com.selmeria.widget.SimpleGLItemBean
import com.sk.weichat.ui.tool.WebViewActivity

/**
 * 主题详情
 */
class TopicDetailActivity : BaseNActivity() {

    /**
     * Read from the intent in onCreate and sent as topicId by every request on this screen.
     */
    private var topicId: String? = null
    /**
     * Comment to scroll to after each comment-list load; it is never cleared, so every refresh
     * scrolls back to it.
     */
    private var commentId: String? = null

    private lateinit var tvName: AppCompatTextView
    private lateinit var tvTime: AppCompatTextView
    private lateinit var tvTopicName: AppCompatTextView
    private lateinit var tvTopicContent: AppCompatTextView
    private lateinit var tvCommitNum: AppCompatTextView
    private lateinit var tvLikeNum: AppCompatTextView
    private lateinit var mIvLike: AppCompatImageView

    /**
     * 点赞状态:0取消点赞，1点赞
     */
    private var status = -1

    private lateinit var mRv: RecyclerView
    private lateinit var mAdapter: TopicCommitAdapter

    /**
     * Last topic loaded by requestTopicInfo; it is replaced on each success and read by the title
     * menu and deleteTopic.
     */
    var mBean: TopicInfoDTO? = null

    /**
     * Flat list backing the adapter: each top-level comment is followed directly by its replies,
     * so adapter positions index straight into this list.
     */
    private val mList: MutableList<BaseTopicCommitDTO> = mutableListOf()
    override fun getContentViewId(): Int {
        return R.layout.activity_topic_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The more icon is set here, but it stays hidden until requestTopicInfo succeeds.
        mTitleView.rightImageView.setImageResource(R.mipmap.ic_title_more)
        mTitleView.setListener(object : TitleView.TitleListener {
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {
                // The menu needs both the id and a loaded topic, because its choices depend on
                // mBean's owner and manager flags.
                if (topicId.isNullOrBlank()) {
                    return
                }
                if (mBean == null) {
                    return
                }
                val list = mutableListOf<SimpleGLItemBean>()
                //type = 0 取消
                //type = 1 删除
                //type = 2 文件
                //type = 3 阅读统计
                //type = 4 作废
                mBean?.let {
                    // Reading statistics is offered to the owner of a bizType 4 topic or to any
                    // manager.
                    if ((it.bizType == 4 && it.isMyTopic) || it.ifManager) {
                        list.add(SimpleGLItemBean("阅读统计", 3))
                    }
                    // Example: an owner who is not a manager, with bizType 3, gets the menu 作废,
                    // 删除, 取消; a manager gets 阅读统计 first, then the same three.
                    if (it.isMyTopic || it.ifManager) {
                        list.add(SimpleGLItemBean("作废", 4))
                        list.add(SimpleGLItemBean("删除", 1))
                    }
                    list.add(SimpleGLItemBean("取消", 0))
                }
                // The callback receives a row index, so the action is read from
                // list[position].type rather than from the position itself, because the rows shown
                // vary.
                GLPopWindow(this@TopicDetailActivity, list, GLPopAdapter.GLPopCallback { position ->
                    when (list[position].type) {
                        // Deletion goes through deleteTopic with approveType 3, using the reason
                        // typed into the dialog.
                        1 -> {
                            IOSLeftInputDialog.Builder(this@TopicDetailActivity)
                                .setTitle("删除原因")
                                .setMessageHint("请输入删除原因（200字以内）")
                                .setPositiveButton("提交") { reasons ->
                                    deleteTopic(reasons!!, 3)
                                }.setNegativeButton("取消") { dialog, _ ->
                                    dialog.dismiss()
                                }.create().show()
                        }
                        2 -> {
                            //文件
                            ARouter.getInstance().build("/affair/activity_topic_detail_file")
                                .withString("id", topicId).navigation()
                        }
                        3 -> {
                            //阅读统计
                            ARouter.getInstance().build("/affair/activity_topic_detail_read")
                                .withString("id", topicId).navigation()
                        }
                        // Voiding uses the same request as deletion, with approveType 4.
                        4 -> {
                            IOSLeftInputDialog.Builder(this@TopicDetailActivity)
                                .setTitle("作废原因")
                                .setMessageHint("请输入作废原因（200字以内）")
                                .setPositiveButton("提交") { reasons ->
                                    deleteTopic(reasons!!, 4)
                                }.setNegativeButton("取消") { dialog, _ ->
                                    dialog.dismiss()
                                }.create().show()
                        }
                    }
                }).showPopupWindow(mTitleView)
            }
        })
        // The extras are read after the title listener is set, but before any request that uses
        // them.
        topicId = intent.getStringExtra("topicId")
        commentId = intent.getStringExtra("commentId")
        tvName = findViewById(R.id.tv_name)
        tvTime = findViewById(R.id.tv_time)
        tvTopicName = findViewById(R.id.tv_topic_name)
        tvTopicContent = findViewById(R.id.tv_topic_content)
        tvCommitNum = findViewById(R.id.tv_commit_num)
        tvLikeNum = findViewById(R.id.tv_like_num)
        findViewById<RelativeLayout>(R.id.rl_commit).setOnClickListener {
            // A new top-level comment passes an empty parentId, so requestComment leaves the
            // parentId key out.
            CommitDialog(this, {
                requestComment(it, "", "")
            }).show()
        }
        mIvLike = findViewById(R.id.iv_like)
        findViewById<RelativeLayout>(R.id.rl_like).setOnClickListener {
            val params = HashMap<String, Any?>()
            params["topicId"] = topicId
            // status is the value to send next (1 to like, 0 to unlike) and is set by
            // requestTopicInfo; before that load succeeds it is still -1.
            params["status"] = status
            HttpManager.doPost("ideal-new-org/api/topic/likeTopic", params, object : RxCallback(
                this,
                false
            ) {
                override fun onSuccess(result: RxResult) {
                    requestTopicInfo()
                }
                override fun onError(errorCode: Int, errorMsg: String) {
                    ToastUtils.showShort(errorMsg)
                }
            })
        }
        // The adapter reports an action type, the row position and, depending on the type, the
        // text, the like value and a comment id.
        mAdapter = TopicCommitAdapter(false, object : TopicCommitAdapter.OnListener {
            override fun onListener(
                position: Int,
                type: Int,
                content: String?,
                isLike: Int,
                id: String?
            ) {
                // The item type tells which payload the row holds: 1 is a top-level
                // TopicCommitListBean, 2 is a Children reply; the other cast stays null.
                val dto = mList[position]
                val children: Children? = if (dto.itemType == 2) {
                    dto.any as? Children
                } else {
                    null
                }
                val listBean: TopicCommitListBean? = if (dto.itemType == 1) {
                    dto.any as? TopicCommitListBean
                } else {
                    null
                }
                when (type) {
                    1 -> {
                        //1删除自己的顶级评论
                        IOSDialog.Builder(this@TopicDetailActivity)
                            .setTitle("是否确定删除当前评论？")
                            .setPositiveButton("确定") { dialog, _ ->
                                dialog.dismiss()
                                // The deletion runs only if the row is a top-level comment;
                                // otherwise listBean is null and nothing is sent.
                                listBean?.let {
                                    deleteComment(1, it.id, position)
                                }

                            }.setNegativeButton("取消") { dialog, _ ->
                                dialog.dismiss()
                            }.create().show()
                    }
                    2 -> {
                        //2回复顶级评论
                        listBean?.let {
                            // Replying to a top-level comment uses that comment's id as parentId
                            // and its author as toUserId.
                            requestComment(content, it.id, it.userId)
                        }
                    }
                    3 -> {
                        //3点赞顶级评论
                        listBean?.let {
                            // The like request takes the comment's own topicId and the isLike
                            // value the adapter passes as status.
                            val params = HashMap<String, Any?>()
                            params["topicId"] = it.topicId
                            params["status"] = isLike
                            params["commentId"] = it.id
                            HttpManager.doPost(
                                "ideal-new-org//api/topic/like",
                                params,
                                object : RxCallback(this@TopicDetailActivity, false) {
                                    override fun onSuccess(result: RxResult) {
                                        // Only 1 and 0 produce a toast; any other isLike value
                                        // just refreshes.
                                        if (isLike == 1) {
                                            ToastUtils.showShort("点赞成功！")
                                        } else if (isLike == 0) {
                                            ToastUtils.showShort("取消点赞成功！")
                                        }
                                        requestTopicInfo()
                                    }
                                    override fun onError(errorCode: Int, errorMsg: String) {
                                        ToastUtils.showShort(errorMsg)
                                    }
                                })
                        }
                    }
                    4 -> {
                        //4删除自己的二级评论
                        IOSDialog.Builder(this@TopicDetailActivity).setTitle("是否确定删除当前评论？")
                            .setPositiveButton("确定") { dialog, _ ->
                                dialog.dismiss()
                                // A reply is deleted by the id the adapter passes, not by a
                                // field of children.
                                if (id != null) {
                                    deleteComment(2, id, position)
                                }
                            }.setNegativeButton("取消") { dialog, _ ->
                                dialog.dismiss()
                            }.create().show()
                    }
                    5 -> {
                        //5回复二级评论
                        children?.let {
                            // A reply to a reply uses id as parentId and the reply author as
                            // toUserId.
                            requestComment(content, id, it.userId)
                        }
                    }
                    6 -> {
                        //6点赞二级评论
                        val params = HashMap<String, Any?>()
                        // Unlike the other reply cases, this one dereferences children directly
                        // instead of skipping when it is null.
                        params["topicId"] = children!!.topicId
                        params["status"] = isLike
                        params["commentId"] = id
                        HttpManager.doPost(
                            "ideal-new-org//api/topic/like",
                            params,
                            object : RxCallback(this@TopicDetailActivity, false) {
                                override fun onSuccess(result: RxResult) {
                                    if (isLike == 1) {
                                        ToastUtils.showShort("点赞成功！")
                                    } else if (isLike == 0) {
                                        ToastUtils.showShort("取消点赞成功！")
                                    }
                                    requestTopicInfo()
                                }
                                override fun onError(errorCode: Int, errorMsg: String) {
                                    ToastUtils.showShort(errorMsg)
                                }
                            })
                    }
                }
            }
        })
        mAdapter.setOnItemClickListener { adapter, view, position ->

        }
        mRv = findViewById(R.id.rv)
        mRv.layoutManager = LinearLayoutManager(this)
        // The adapter gets mList itself, so later clear and add calls on mList followed by
        // notifyDataSetChanged update what is shown.
        mAdapter.setNewInstance(mList)
        mRv.adapter = mAdapter
        // The first load; the comment list follows from its success callback.
        requestTopicInfo()
    }


    /**
     * 删除或作废
     * @param approveType 3删除，4作废
     */
    private fun deleteTopic(reasons: String?, approveType: Int) {
        // Without a loaded topic there is nothing to put in the approval request, so nothing is
        // sent.
        if (mBean == null) {
            return
        }
        mBean?.let { bean ->
            val params = LinkedHashMap<String, Any?>()
            params["approveType"] = approveType
            params["launchPostId"] = bean.launchPostId
            params["applyReason"] = reasons
            // A bizType of 3 sends the whole bean under topicInfo; any other value, including
            // null, sends it under noticeInfo.
            if (bean.bizType == null || bean.bizType != 3) {
                params["noticeInfo"] = bean
            } else {
                params["topicInfo"] = bean
            }
            // A null bizType is sent as 0.
            params["bizType"] = bean.bizType ?: 0
            params["roomId"] = bean.roomId
            // Sent as a JSON body, unlike the form-style posts elsewhere, because the params hold
            // the whole bean.
            HttpManager.doPostJson(
                "ideal-new-org/api/org/functionalAreaApprove/start",
                params,
                object : RxCallback(
                    this@TopicDetailActivity,
                    true
                ) {
                    // On success the screen closes, because the topic has gone into the delete or
                    // void process.
                    override fun onSuccess(result: RxResult) {
                        ToastUtil.showToast(activity, "操作完成")
                        finish()
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        ToastUtil.showToast(activity, errorMsg)
                    }
                })
        }
    }

    /**
     * 删除评论
     */
    private fun deleteComment(type: Int, any: String, position: Int) {
        val params = HashMap<String, Any?>()
        // Only the comment id is sent; the type and position arguments are not used in the
        // request.
        params["commentId"] = any
        HttpManager.doGet(
            "ideal-new-org/api/topic/deleteComment",
            params,
            object : RxCallback(
                this@TopicDetailActivity,
                false
            ) {
                // The list is reloaded from the server instead of removing the row locally.
                override fun onSuccess(result: RxResult) {
                    requestTopicInfo()
                    ToastUtils.showShort("删除成功！")
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    ToastUtils.showShort(errorMsg)
                }
            })
    }

    /**
     * 回复或评论
     */
    private fun requestComment(content: String?, parentId: String?, toUserId: String?) {
        val params = HashMap<String, Any?>()
        params["content"] = content
        params["topicId"] = topicId
        // An empty or null parentId is left out, which makes the post a top-level comment; a
        // non-empty one makes it a reply.
        if (!TextUtils.isEmpty(parentId)) {
            params["parentId"] = parentId
        }
        // toUserId is always sent, even when it is an empty string for a top-level comment.
        params["toUserId"] = toUserId
        HttpManager.doPost("ideal-new-org/api/topic/comment", params, object : RxCallback(
            this@TopicDetailActivity,
            false
        ) {
            override fun onSuccess(result: RxResult) {
                requestTopicInfo()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                ToastUtils.showShort(errorMsg)
            }
        })
    }

    /**
     * 评论列表
     */
    internal fun requestTopicCommentList() {
        val params = HashMap<String, Any?>()
        params["topicId"] = topicId
        HttpManager.doGet(
            "ideal-new-org/api/topic/commentList",
            params,
            object : RxCallback(
                this@TopicDetailActivity,
                false
            ) {
                override fun onSuccess(result: RxResult) {
                    // Cleared before the rebuild so that repeated refreshes do not duplicate rows.
                    mList.clear()
                    // Flattens the tree: a comment with two replies becomes three rows, in the
                    // order comment, reply, reply.
                    result.getList(Array<TopicCommitListBean>::class.java).forEach {
                        mList.add(BaseTopicCommitDTO(it))
                        val childrenList = it.children
                        if (childrenList.isNotEmpty()) {
                            childrenList.forEach { children ->
                                mList.add(BaseTopicCommitDTO(children))
                            }
                        }
                    }
                    // Notifying before the scroll lets the RecyclerView know the new item count
                    // first.
                    mAdapter.notifyDataSetChanged()
                    // Every row is checked against commentId whether it is a comment or a reply;
                    // if several rows match, the last scrollToPosition call takes effect.
                    if (!commentId.isNullOrBlank()) {
                        //处理滚动
                        mList.forEach {
                            if (it.itemType == 1) {
                                if (it.any is TopicCommitListBean) {
                                    if (commentId.equals((it.any as TopicCommitListBean).id)) {
                                        mRv.scrollToPosition(mList.indexOf(it))
                                    }
                                }
                            }
                            if (it.itemType == 2) {
                                if (it.any is Children) {
                                    if (commentId.equals((it.any as Children).id)) {
                                        mRv.scrollToPosition(mList.indexOf(it))
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    ToastUtils.showShort(errorMsg)
                }
            })
    }

    /**
     * 话题详情
     */
    internal fun requestTopicInfo() {
        val params = HashMap<String, Any?>()
        params["topicId"] = topicId
        HttpManager.doGet("ideal-new-org/api/topic/topicInfo", params, object : RxCallback(
            this@TopicDetailActivity,
            false
        ) {
            override fun onSuccess(result: RxResult) {
                // If getData yields null, the let block is skipped and the views keep their
                // previous content.
                mBean = result.getData(TopicInfoDTO::class.java)
                mBean?.let { bean ->
                    when (bean.bizType) {
                        // Only bizType 3 and 4 change the title; other values leave it as it was.
                        3 -> {
                            setTitle("主题讨论")
                        }
                        4 -> {
                            setTitle("公务公告")
                        }
                    }
                    // Example: an organization "A" and a user "B" are shown as "A-B".
                    tvName.text = "${bean.launchOrg}-${bean.launchUserName}"
                    tvTime.text = bean.createTime
                    tvTopicName.text = bean.name
                    tvTopicContent.text = bean.desc
                    tvCommitNum.text = bean.commentNum.toString()
                    tvLikeNum.text = bean.likeNums.toString()
                    when (bean.isLike) {
                        // isLike 0 means not liked yet, so the next click should send 1; isLike 1
                        // sets status to 0 so the next click unlikes.
                        0 -> {
                            status = 1
                            mIvLike.setImageResource(R.mipmap.icon_finguer_up)
                        }
                        1 -> {
                            status = 0
                            mIvLike.setImageResource(R.mipmap.icon_figure_sure)
                        }
                    }
                    // Only the first attachment is shown; a null or empty list hides the whole
                    // file area.
                    if (bean.fileList.isNullOrEmpty()) {
                        findViewById<View>(R.id.layout_file).visibility = View.GONE
                    } else {
                        findViewById<View>(R.id.layout_file).visibility = View.VISIBLE
                        val fileAttachment: FileAttachment = bean.fileList!![0]
                        val mIvImage = findViewById<ImageView>(R.id.iv_image)
                        val mTvAttachment = findViewById<TextView>(R.id.tv_attachment)
                        // Images are loaded inline; any other file shows its name and opens a
                        // preview when tapped.
                        if (FileUtil.isImage(fileAttachment.url)) {
                            mIvImage.visibility = View.VISIBLE
                            mTvAttachment.visibility = View.GONE
                            ImageUtil.load(activity, mIvImage, fileAttachment.url)
                        } else {
                            mIvImage.visibility = View.GONE
                            mTvAttachment.visibility = View.VISIBLE
                            mTvAttachment.text = fileAttachment.name
                            mTvAttachment.setOnClickListener {
                                // Repeated quick taps are dropped, so one tap opens one preview.
                                if (ViewUtils.isFastClick()) {
                                    return@setOnClickListener
                                }
                                WebViewActivity.startFilePreView(
                                    activity, fileAttachment.url, fileAttachment.name
                                )
                            }
                        }
                    }
                    // The adapter gets the same owner-or-manager rule that the title menu uses for
                    // 作废 and 删除.
                    mAdapter.isMyTopic = bean.isMyTopic || bean.ifManager
                    mAdapter.notifyDataSetChanged()
                    mTitleView.rightImageView.visibility = View.VISIBLE
                    findViewById<View>(R.id.ll_empty).visibility = View.GONE
                    findViewById<View>(R.id.ll_content).visibility = View.VISIBLE
                    // The comment list is reloaded after every topic load, so every action that
                    // calls requestTopicInfo also refreshes the comments.
                    requestTopicCommentList()
                    // openComment controls both comment areas together.
                    if (bean.openComment) {
                        findViewById<View>(R.id.layout_comment).visibility = View.VISIBLE
                        findViewById<View>(R.id.layout_commit).visibility = View.VISIBLE
                    } else {
                        findViewById<View>(R.id.layout_comment).visibility = View.GONE
                        findViewById<View>(R.id.layout_commit).visibility = View.GONE
                    }
                }
            }

            // A failed load shows the empty view and hides the more icon, so the title menu cannot
            // be opened.
            override fun onError(errorCode: Int, errorMsg: String) {
                ToastUtils.showShort(errorMsg)
                findViewById<View>(R.id.ll_empty).visibility = View.VISIBLE
                findViewById<View>(R.id.ll_content).visibility = View.GONE
                mTitleView.rightImageView.visibility = View.GONE
            }
        })
    }
}
