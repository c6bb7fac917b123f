/*
 * Renders an aggregated chat message as a card: the shared content (text, or a gif sticker), a
 * count badge and a flow of avatars for the senders. fillData drops recalled entries, sorts the
 * rest by send time, and folds them into per-sender AggregationMember entries through filterList.
 * It then shows either an "add one" or a "recall" button and builds the avatar flow with
 * addViewInLayout. The expand flag and the one-time badge animation flag live on the
 * AggregationMessage, which is written back to message.extraMessage so they outlast rebinding.
 * Button actions are only posted on EventBus as MessageSendText or MessageAggregationRecall.
 */
package com.sk.weichat.view.chatHolder

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.view.FlowLayout
import com.selmeria.utils.ViewUtils
import com.sk.weichat.R
import com.sk.weichat.bean.message.AggregationMember
import com.sk.weichat.bean.message.AggregationMessage
import com.sk.weichat.bean.message.ChatMessage
import com.sk.weichat.event.MessageAggregationRecall
import com.sk.weichat.event.MessageSendText
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.ui.message.AggregationUtils
import com.sk.weichat.util.DisplayUtil
import com.sk.weichat.util.HtmlUtils
import com.sk.weichat.util.SmileyParser
import com.sk.weichat.util.link.HttpTextView
import com.sk.weichat.view.HeadView

import org.greenrobot.eventbus.EventBus

import pl.droidsonroids.gif.GifImageView

class AggregationViewHolder : AChatHolderInterface() {
    /**
     * View references stay null until initView has run, so fillData must come after it.
     */
    private var mTvContent: HttpTextView? = null
    private var mGifView: GifImageView? = null
    private var flowLayout: FlowLayout? = null
    private var tvSeeMore: TextView? = null
    private var viewNotify: View? = null
    private var btnAddOne: TextView? = null
    private var btnRecall: TextView? = null
    /**
     * The same layout is used whether or not the current user sent the message.
     */
    override fun itemLayoutId(isMysend: Boolean): Int {
        return R.layout.chat_item_aggregation
    }

    override fun initView(convertView: View?) {
        convertView?.let {
            // The inherited mRootView points at the card inside the item, not at the whole item
            // view.
            mRootView = it.findViewById(R.id.view_card)
            mTvContent = it.findViewById(R.id.chat_text)
            mGifView = it.findViewById(R.id.chat_gif_view)
            flowLayout = it.findViewById(R.id.layout_flow)
            tvSeeMore = it.findViewById(R.id.tv_see_more)
            viewNotify = it.findViewById(R.id.view_add_notify)
            btnAddOne = it.findViewById(R.id.btn_add_one)
            btnRecall = it.findViewById(R.id.btn_recall)
        }
    }

    override fun fillData(message: ChatMessage) {
        // When extraMessage is null, nothing in the views is updated for this bind.
        val data = if (message.extraMessage != null) message.extraMessage as AggregationMessage else null
        if (data != null) {
            // The list is changed in place, so the removal of recalled messages and the sort stay
            // in the AggregationMessage itself.
            val list = data.messages!!
            list.removeIf {
                AggregationUtils.isBackMessage(it)
            }
            list.sortBy {
                it.timeSend
            }
            // Any other type is shown as text, with smileys inserted by HtmlUtils.
            if (5 == data.messageType) {//(表情)
                val resId: Int = SmileyParser.gifTextMapId(message.content)
                // A result of -1 means there is no matching gif, so the image is cleared and a
                // reused view will not keep a previous sticker.
                if (resId != -1) {
                    val margin =
                        DisplayUtil.dip2px(mContext, 20f)
                    val layoutParams = mGifView!!.layoutParams as LinearLayout.LayoutParams
                    layoutParams.setMargins(margin, 0, margin, 0)
                    mGifView!!.setImageResource(resId)
                } else {
                    mGifView!!.setImageBitmap(null)
                }
                mTvContent?.visibility = View.GONE
                mGifView?.visibility = View.VISIBLE
            } else {
                mTvContent?.text = HtmlUtils.addSmileysToMessage(message.content, true)
                mTvContent?.visibility = View.VISIBLE
                mGifView?.visibility = View.GONE
            }
            val avatarList = filterList(list);
            // While the aggregation is still open, the notify row and both buttons are hidden.
            if (data.isEnd) {//结束添加显示操作(加一句，恢复消息)
                this.viewNotify?.visibility = View.VISIBLE
                // If the current user already appears among the senders, they can recall their
                // message. Otherwise they can add the same content once more.
                if (isContainMe(avatarList)) {//显示撤回
                    btnAddOne?.visibility = View.GONE
                    btnRecall?.visibility = View.VISIBLE
                } else {//显示添加一句
                    btnAddOne?.visibility = View.VISIBLE
                    btnRecall?.visibility = View.GONE
                }
            } else {
                this.btnRecall?.visibility = View.GONE
                this.btnAddOne?.visibility = View.GONE
                this.viewNotify?.visibility = View.GONE
            }
            if (flowLayout != null) {
                addViewInLayout(message, data, list, avatarList, flowLayout!!, data.isExpand)
                // The listener is replaced on every bind. Each tap flips isExpand, stores data
                // back on the message and rebuilds the flow with the new flag.
                tvSeeMore?.setOnClickListener {
                    data.isExpand = !data.isExpand
                    message.extraMessage = data
                    addViewInLayout(message, data, list, avatarList, flowLayout!!, data.isExpand)
                }
            }
            btnAddOne?.setOnClickListener {
                // isFastClick guards against repeated taps.
                if (ViewUtils.isFastClick()) {
                    return@setOnClickListener
                }
                sendMessageAddOne(message, data.messageType)
            }
            btnRecall?.setOnClickListener {
                if (ViewUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // data.messages has already been filtered and sorted, so this is the current
                // user's earliest remaining message.
                val myMessage = getMyMessage(data.messages)
                sendMessageBack(myMessage)
            }
        }
    }

    private fun getMyMessage(messages: List<ChatMessage>?): ChatMessage? {
        // Returns the first message whose fromUserId matches the logged-in skUserId, or null if
        // none matches or the list is empty.
        if (!messages.isNullOrEmpty()) {
            for (message in messages) {
                if (TextUtils.equals(message.fromUserId, UserInfoBean.getInstance().skUserId)) {
                    return message
                }
            }
        }
        return null
    }

    private fun sendMessageBack(message: ChatMessage?) {
        // A null message posts nothing.
        message?.let {
            EventBus.getDefault().post(MessageAggregationRecall(it))
        }
    }

    /**
     * 是否包含我
     */
    private fun isContainMe(avatarList: List<AggregationMember>): Boolean {
        // Matching is by userId against the logged-in user's skUserId.
        for (member in avatarList) {
            if (TextUtils.equals(member.userId, UserInfoBean.getInstance().skUserId)) {
                return true
            }
        }
        return false
    }

    /**
     * 添加view
     */
    private fun addViewInLayout(
        message: ChatMessage,
        aggregationMessage: AggregationMessage,
        list: List<ChatMessage>?,
        avatarList: List<AggregationMember>,
        flowLayout: FlowLayout,
        isExpand: Boolean
    ) {
        // The layout is rebuilt from scratch on every call, so old badges and avatars are removed
        // before new ones are added.
        flowLayout.removeAllViews()
        flowLayout.reset()
        flowLayout.setFlowListener {
            // "See more" is hidden only when the content fits and the view is collapsed. While
            // expanded it stays visible so the user can collapse again.
            if (!flowLayout.isExceedingMaxLimit && !isExpand) {
                tvSeeMore?.visibility = View.GONE
            } else {
                tvSeeMore?.visibility = View.VISIBLE
            }
        }
        if (isExpand) {
            // When expanded, maxLine is set to -1. When collapsed, the flow is limited to 2 lines.
            flowLayout.maxLine = -1
            tvSeeMore?.text = "收起"
        } else {
            flowLayout.maxLine = 2
            tvSeeMore?.text = "展开"
        }
        val imageLayout = LayoutInflater.from(mContext).inflate(R.layout.item_view_count, null)

        val tvCount = imageLayout.findViewById<TextView>(R.id.tv_number)
        list?.let {
            // The badge caps at two digits. For example, 150 messages show "99", while 12 show
            // "12".
            if (it.size > 99) {
                tvCount?.text = "99"
            } else {
                tvCount?.text = "${it.size}"
            }
        }
        // The animation plays only once. The flag is cleared and stored on the message so a later
        // bind does not replay it.
        if (aggregationMessage.needAnimation) {
            val scaleAnimation = ScaleAnimation(0f, 1f, 0f, 1f)
            scaleAnimation.duration = 1000
            tvCount?.startAnimation(scaleAnimation)
            aggregationMessage.needAnimation = false
            message.extraMessage = aggregationMessage
        }
        // The count badge is always the first child, and the avatars follow in avatarList order.
        flowLayout.addView(imageLayout)
        for (member in avatarList) {
            val userLayout = LayoutInflater.from(mContext)
                .inflate(R.layout.chat_item_aggregation_member, null)
            val userImg = userLayout.findViewById<HeadView>(R.id.iv_image)
            val tvName = userLayout.findViewById<TextView>(R.id.tv_name)

            AvatarHelper.getInstance()
                .displayAvatar(member.userName, member.userId, userImg.getHeadImage(), true, true)
            tvName.text = member.userName

            userLayout.tag = member
            // Tapping an avatar opens the contact profile route with the member's user_id and type
            // 2.
            userLayout.setOnClickListener {
                if (ViewUtils.isFastClick()) {
                    return@setOnClickListener
                }
                ARouter.getInstance()
                    .build("/gwycontacts/activity_contact_profile")
                    .withString("user_id", member.userId).withInt("type", 2).navigation()
            }
            flowLayout.addView(userLayout)
            Log.d(
                "TAG",
                "addViewInLayout: max limit=${flowLayout.isExceedingMaxLimit} userlist${avatarList.size}"
            )
        }
    }

    private fun filterList(list: List<ChatMessage>?): List<AggregationMember> {
        // One member is built per message and collected in a set, so senders merge only as far as
        // AggregationMember equality allows. For each member, the list is then scanned again to
        // count its messages and keep the latest timeSend. For example, A at 10, B at 20 and A at
        // 30 give A count 2 / timesend 30 and B count 1 / timesend 20.
        val avatarList = mutableListOf<AggregationMember>()
        list?.let {
            val temp = mutableSetOf<AggregationMember>()
            for (message in it) {
                temp.add(AggregationMember(message.fromUserId, message.fromUserName, 0, 0))
            }
            for (member in temp) {
                var timeSend: Long = 0
                var count = 0
                for (message in it) {
                    if (TextUtils.equals(member.userId, message.fromUserId)) {
                        count++
                        if (timeSend < message.timeSend) {
                            timeSend = message.timeSend
                        }
                    }
                }
                member.count = count
                member.timesend = timeSend
                avatarList.add(member)
            }
        }
        // The order comes from AggregationMember's own comparison. A null list yields an empty
        // result.
        avatarList.sort()
        return avatarList
    }

    /**
     * 发送文本
     */
    private fun sendMessageAddOne(message: ChatMessage, type: Int) {
        // The original content and its messageType are posted, so whatever receives the event
        // sends the same kind of message again.
        EventBus.getDefault().post(MessageSendText(message.content, type))
    }

    /**
     * Clicks on the card root are deliberately ignored.
     */
    override fun onRootClick(v: View?) {
    }

    /**
     * The normal click handling is switched off for this holder.
     */
    override fun enableNormal(): Boolean {
        return false
    }


    /**
     * Single selection stays enabled for aggregated messages.
     */
    override fun enableSingleSelect(): Boolean {
        return true
    }


}
