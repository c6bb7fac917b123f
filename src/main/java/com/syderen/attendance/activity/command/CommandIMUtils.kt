/*
 * Builds an instruction chat message from instruction data and sends it through the local chat
 * stack. The recipient is first looked up as a Friend record, either a group room or a single
 * contact. The message is then filled with sender, privacy, expiry and resend fields, saved to the
 * message store, announced to listeners and sent through the chat core. Single-chat sends also
 * send a type 203 copy addressed to the sender's own id. The helpers narrow this path:
 * sendImMessageSingle fixes an empty room, and getSkUserIdAndSendCommandIM first resolves a chat
 * id over HTTP.
 */
package com.syderen.attendance.activity.command

import android.content.Context
import android.text.TextUtils
import com.selmeria.bean.CommandDetail
import com.selmeria.bean.Info
import com.selmeria.bean.OrgInfoBean
import com.selmeria.bean.UserInfoBean
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ToastUtil
import com.sk.weichat.bean.Friend
import com.sk.weichat.bean.message.ChatMessage
import com.sk.weichat.db.dao.ChatMessageDao
import com.sk.weichat.db.dao.FriendDao
import com.sk.weichat.helper.PrivacySettingHelper
import com.sk.weichat.ui.base.CoreManager
import com.sk.weichat.util.TimeUtils
import com.sk.weichat.xmpp.ListenerManager
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.jvm.JvmStatic

object CommandIMUtils {
    /**
     * Callback run at the end of sendImMessage; it is not run when the recipient lookup finds
     * nothing and the method returns early.
     */
    interface OnFinishListener {
        fun finish()
    }


    /**
     * @param roomId 非空则发群
     * @param skUserId      非空则发单聊
     */
    @JvmStatic
    fun sendImMessage(
        context:Context,
        roomId: String,
        skUserId: String,
        instructMembers: List<String>,
        content: String,
        instructNumber: String,
        status: Int,
        onFinishListener: OnFinishListener?,overdue: Boolean
    ) {



        // The sender's chat id and name come from the logged-in user singleton; the id is used
        // both for the Friend lookup and as the owner key when saving.
        val skUserId_me = UserInfoBean.getInstance().getSkUserId()
        val userName_me = UserInfoBean.getInstance().getUserName()
        var mFriend: Friend? = null
        // roomId takes precedence: when both ids are non-empty, the group lookup and the group
        // send branch are used.
        if (!TextUtils.isEmpty(roomId)) {
            mFriend = FriendDao.getInstance().getMucFriendByRoomId(skUserId_me, roomId)
        } else if (!TextUtils.isEmpty(skUserId)) {
            mFriend = FriendDao.getInstance().getFriend(skUserId_me, skUserId)
        }
        // With no matching Friend record, nothing is saved or sent and onFinishListener is not
        // called.
        if (mFriend == null) {
            return
        }
        val membersJson = GsonUtil.buildGson().toJson(instructMembers)
        val message = ChatMessage()
        // LinkedHashMap keeps insertion order, so the serialized content keeps these keys in this
        // order; the member list is already a JSON string here, so it ends up encoded inside the
        // outer JSON.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["isOverdue"] = overdue
        map["instructMembers"] = membersJson
        map["instructStatus"] = status
        map["instructContent"] = content
        message.type = 1003
        message.instructContent = content;
        message.instructStatus = status;
        message.fromUserId = skUserId_me
        message.fromUserName = userName_me
        message.overdue = overdue
        message.content = GsonUtil.buildGson().toJson(map);
        message.objectId = instructNumber
        // Read tracking starts at zero read and every instruct member unread, e.g. three members
        // give notReadPersons 3.
        message.readPersons = 0
        message.notReadPersons = instructMembers.size


        val ps = PrivacySettingHelper.getPrivacySettings(context)
        if (ps.multipleDevices == 1) {
            message.fromId = "android"
        } else {
            message.fromId = "youjob"
        }
        message.toUserName = mFriend.nickName
        if (mFriend.isDevice == 1) {
            message.toUserId = skUserId
            message.toId = skUserId
        } else {
            message.toUserId = skUserId
            // A retention of -1.0 or 0.0 days gives deleteTime -1; otherwise days are converted at
            // 86400 per day, so 1.5 adds 129600 to the current time value.
            if (mFriend.chatRecordTimeOut == -1.0 || mFriend.chatRecordTimeOut == 0.0) {
                message.deleteTime = -1
            } else {
                message.deleteTime =
                    TimeUtils.sk_time_current_time() + (mFriend.chatRecordTimeOut * 24 * 60 * 60).toLong()
            }
        }
        if (ps.isEncrypt == 1) {
            message.isEncrypt = 1
        } else {
            message.isEncrypt = 0
        }


        // The resend count is chosen from the message type alone.
        message.reSendCount = ChatMessageDao.fillReCount(message.type)
        // A random UUID with its dashes removed gives a 32-character hex packet id.
        message.packetId = UUID.randomUUID().toString().replace("-", "")
        message.doubleTimeSend = TimeUtils.sk_time_current_time_double()


        // fromOrgIds is only filled when the org singleton exists; otherwise the field keeps its
        // default.
        if (OrgInfoBean.getInstance() != null) {
            message.fromOrgIds = GsonUtil.buildGson().toJson(
                OrgInfoBean.getInstance().getBlocOrgIds()
            )
        }
        // Order per branch is persist, notify local listeners, then hand to the network send; the
        // boolean passed to notifyNewMesssage is true only in this group branch.
        if (!TextUtils.isEmpty(roomId)) {

            ChatMessageDao.getInstance()
                .saveNewSingleChatMessage(skUserId_me, mFriend.userId, message)
            ListenerManager.getInstance()
                .notifyNewMesssage(skUserId_me, mFriend.userId, message, true)
            CoreManager.getInstance(context).sendMucChatMessage(
                mFriend.userId, message
            )

        } else if (!TextUtils.isEmpty(skUserId)) {

            ChatMessageDao.getInstance()
                .saveNewSingleChatMessage(skUserId_me, mFriend.userId, message)
            ListenerManager.getInstance()
                .notifyNewMesssage(skUserId_me, mFriend.userId, message, false)
            CoreManager.getInstance(context).sendChatMessage(skUserId, message)


            // 发完后 发送一条203类型的消息给自己
            val chatMessage203 = message.clone(false)
            chatMessage203.type = 203
            chatMessage203.content = message.toJsonString()
            chatMessage203.packetId = UUID.randomUUID().toString().replace("-", "")
            chatMessage203.doubleTimeSend = TimeUtils.sk_time_current_time_double()
            chatMessage203.toUserId = skUserId_me
            chatMessage203.toId = skUserId_me
            chatMessage203.objectId = message.toUserId
            CoreManager.getInstance(context).sendChatMessage(skUserId_me, chatMessage203)
        }
        // Runs right after the send calls return, on the caller's thread.
        if (onFinishListener != null) {
            onFinishListener.finish()
        }
    }

    @JvmStatic
    fun sendImMessageSingle(
        context: Context,
        skUserId: String,
        instructMembers: List<String>,
        content: String,
        instructNumber: String,
        status: Int,
        overdue: Boolean
    ) {
        // An empty roomId forces the single-chat branch, and no finish callback is passed.
        sendImMessage(
            context = context,
            roomId = "",
            skUserId = skUserId,
            instructMembers = instructMembers,
            content = content,
            instructNumber = instructNumber,
            status = status,
            onFinishListener = null,
            overdue = overdue
        )
    }

    @JvmStatic
    fun getSkUserIdAndSendCommandIM(context: Context, userId: String, detail: CommandDetail, status: Int) {
        // The overdue flag is true only when detail.overdue equals 1; any other value gives false.
        getSkUserIdAndSendCommandIM(context,userId,detail.content,detail.number,status,detail.overdue==1);
    }


    @JvmStatic
    fun getSkUserIdAndSendCommandIM(context: Context, userId: String, content: String, instructNumber: String,status: Int,overdue: Boolean) {
        val params: MutableMap<String, Any> = linkedMapOf()
        params["userId"] = userId
        // The GET resolves the platform userId to a chat id; only the success path sends, while an
        // error shows the server message as a toast and sends nothing.
        HttpManager.doGet("ideal-new-user/api/inner/user/info",params,object : RxCallback(context,false){
            override fun onSuccess(result: RxResult) {
                val skUserId = result.getData(Info::class.java).skUserId
                val arrayList = arrayListOf<String>()
                // The resolved chat id is both the recipient and the only instruct member, so the
                // message starts with notReadPersons 1.
                arrayList.add(skUserId.toString())
                sendImMessageSingle(context,skUserId.toString(),arrayList,content, instructNumber,status,overdue)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                ToastUtil.showToast(context,errorMsg)
            }

        })

    }

}
