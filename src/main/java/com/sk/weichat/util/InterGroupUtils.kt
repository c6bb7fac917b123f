/*
 * Holds helpers for interest-group chat screens. One fetches a group's approval list and reports
 * only its size through OnGetSizeListener. One binds like and dislike counters and click handlers
 * onto a message row. One turns a like event into a broadcast. The binder and the broadcaster meet
 * through EventBus: a click posts a MessageSendLikeOrUnlike event, the same type that
 * sendReadAtMessage takes as input.
 */
package com.sk.weichat.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout

import com.selmeria.bean.UserInfoBean
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils
import com.litesuits.http.data.TypeToken
import com.sk.weichat.bean.message.ChatMessage
import com.sk.weichat.bean.message.LikeMember
import com.sk.weichat.broadcast.OtherBroadcast
import com.sk.weichat.event.MessageSendLikeOrUnlike
import com.sk.weichat.ui.base.CoreManager

import org.greenrobot.eventbus.EventBus

object InterGroupUtils {

    /**
     * Transport errors and non-success results both end in a toast and never call the listener, so
     * the listener fires only with a count from a successful response. Elements are read as
     * Array<Any> because only their number is used.
     */
    @JvmStatic
    fun getInterGroupApprove(context: Context, groupId: String, listener: OnGetSizeListener) {
        val map = mutableMapOf<String, Any>()
        map.put("groupId", groupId)
        HttpManager.doGet(
            "ideal-new-org/api/interestGroup/approveList",
            map,
            object : RxCallback(context, false) {
                override fun onError(errorCode: Int, errorMsg: String?) {
                    ToastUtil.showToast(context, errorMsg)
                }

                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val list = result.getList(Array<Any>::class.java)
                        listener.onGetSize(list.size)
                    } else {
                        ToastUtil.showToast(context, result.message)
                    }
                }
            }
        )
    }

    /**
     * Must run on the UI thread because it changes views. It parses the message's JSON member
     * lists, shows their sizes, checks each box if the current user appears, and installs click
     * listeners. For rows outside an interest group it only hides the layout and sets no
     * listeners.
     */
    @JvmStatic
    fun dealInterestGroupAction(
        layoutLikeUnLike: LinearLayout,
        cbLike: CheckedTextView,
        cbUnlike: CheckedTextView,
        message: ChatMessage,
        isInterestGroup: Boolean
    ) {
        if (isInterestGroup) {
            layoutLikeUnLike.visibility = View.VISIBLE
            // likeMembers and dislikeMembers hold JSON arrays; a null or empty parse result is
            // shown as "0".
            val likeList: List<LikeMember?>? = GsonUtil.buildGson().fromJson(
                message.likeMembers,
                object : TypeToken<List<LikeMember?>?>() {}.type
            )
            val dislikeList: List<LikeMember?>? = GsonUtil.buildGson().fromJson(
                message.dislikeMembers,
                object : TypeToken<List<LikeMember?>?>() {}.type
            )
            // Counts above 99 collapse: 100 members shows "99+", while 99 members shows "99".
            cbLike.text = if (likeList == null || likeList.isEmpty()) "0" else
            if (likeList!!.size > 99) "99+" else likeList!!.size.toString()
            cbUnlike.text = if (dislikeList == null || dislikeList.isEmpty()) "0" else
            if (dislikeList!!.size > 99) "99+" else dislikeList!!.size.toString()
            var isLiked = false
            if (likeList != null && !likeList.isEmpty()) {
                // The membership test builds a LikeMember for the current user and relies on
                // LikeMember's equality to match an entry in the parsed list.
                isLiked = likeList!!.contains(
                    LikeMember(
                        UserInfoBean.getInstance().skUserId,
                        System.currentTimeMillis(),
                        UserInfoBean.getInstance().userName
                    )
                )
            }
            cbLike.setChecked(isLiked)
            var isDisliked = false
            if (dislikeList != null && !dislikeList.isEmpty()) {
                isDisliked = dislikeList!!.contains(
                    LikeMember(
                        UserInfoBean.getInstance().skUserId,
                        System.currentTimeMillis(),
                        UserInfoBean.getInstance().userName
                    )
                )
            }
            cbUnlike.setChecked(isDisliked)
            // The flags are copied into vals so the click lambdas capture the state at bind time.
            // Once the user has either liked or disliked, a click on either box posts nothing, so
            // a vote cannot be repeated or switched from this row.
            val liked = isLiked
            val disliked = isDisliked
            cbLike.setOnClickListener {
                // Taps that ViewUtils.isFastClick flags are dropped before any event is posted.
                if (ViewUtils.isFastClick()) {
                    return@setOnClickListener
                }
                if (!liked && !disliked) {
                    // true marks a like; the unlike handler posts the same event type with false.
                    EventBus.getDefault().post(MessageSendLikeOrUnlike(message, true))
                }
            }
            cbUnlike.setOnClickListener {
                if (ViewUtils.isFastClick()) {
                    return@setOnClickListener
                }
                if (!liked && !disliked) {
                    EventBus.getDefault().post(MessageSendLikeOrUnlike(message, false))
                }
            }
        } else {
            layoutLikeUnLike.visibility = View.GONE
        }
    }

    interface OnGetSizeListener {
        fun onGetSize(size: Int)
    }


    /**
     * Returns silently when CoreManager.requireSelf yields no user or the event carries no
     * message. Otherwise it broadcasts INTEREST_LIKE_ACTION with the message's packet id, sender
     * and room, always flagged as a group chat.
     */
    @JvmStatic
    fun sendReadAtMessage(
        mContext: Context,
        messageSendLikeOrUnlike: MessageSendLikeOrUnlike,
        roomJid: String
    ) {
        val user = CoreManager.requireSelf(mContext) ?: return
        val id = user.userId
        val userName = user.nickName
        if (messageSendLikeOrUnlike.message != null) {
            val intent = Intent()
            intent.action =
                OtherBroadcast.INTEREST_LIKE_ACTION
            val bundle = Bundle()
            // packetId and msgFromUserId let the receiver identify the liked message and its
            // author.
            bundle.putString(
                "packetId",
                messageSendLikeOrUnlike.message!!.packetId
            )
            bundle.putString(
                "msgFromUserId",
                messageSendLikeOrUnlike.message!!.fromUserId
            )
            bundle.putBoolean("isGroup", true) // 是否是群聊
            bundle.putString("friendId", roomJid) // 群聊id
            bundle.putString("fromUserName", userName) // 自己的名字
            //将房间id传过去
            bundle.putString("roomJid", roomJid)
            bundle.putBoolean("isLike", messageSendLikeOrUnlike.like) //是否是点赞请求
            intent.putExtras(bundle)
            mContext.sendBroadcast(intent)
        }
    }
}
