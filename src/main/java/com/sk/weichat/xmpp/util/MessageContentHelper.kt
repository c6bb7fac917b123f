/*
 * Turns the raw content of group notification messages into readable text, choosing the wording by
 * the message's numeric type code. dealSyncGroupHisChatMessage rewrites a ChatMessage in place and
 * returns nothing. dealLastChatContent rewrites a LastChatHistoryList entry and reports whether it
 * recognised the type. Both entry points share the same handling for schedule reminders (954),
 * where the payload is parsed as a ScheduleMessage with Gson. For mention reminders (955), both
 * hand off to the private updateContentForRemindAT overloads, which parse the payload with
 * fastjson. Display strings come from InternationalizationHelper, from Android resources through
 * MyApplication's context, or from inline literals.
 */
package com.sk.weichat.xmpp.util

import android.text.TextUtils
import android.util.Log

import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonSyntaxException
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.entity.Assistant
import com.selmeria.common.utils.JsonUtil
import com.selmeria.http.GsonUtil
import com.sk.weichat.MyApplication
import com.sk.weichat.R
import com.sk.weichat.bean.message.ChatMessage
import com.sk.weichat.bean.message.LastChatHistoryList
import com.sk.weichat.db.InternationalizationHelper
import com.sk.weichat.ui.message.multi.schedule.create.model.ScheduleMessage
import com.sk.weichat.ui.mucfile.XfileUtils

object MessageContentHelper {
    /**
     * Replaces chatMessage.content based on chatMessage.type and leaves any unlisted type
     * untouched. Several branches first read the old content as a flag, a number or JSON before
     * overwriting it. Calling this twice on the same message would reread the rewritten text, so
     * it is meant to run once per message.
     */
    @JvmStatic
    fun dealSyncGroupHisChatMessage(loginUserId: String, chatMessage: ChatMessage) {
        var fromUsername = chatMessage.fromUserName
        var fromUserId = chatMessage.fromUserId
        val toUsername = chatMessage.toUserName
        val toUserId = chatMessage.toUserId
        // Each branch reads only the message's own fields, except that 954 also uses loginUserId
        // and 955 uses the signed-in user from UserInfoBean.
        when (chatMessage.type) {
            401, 402 -> {
                var s = if (chatMessage.type == 402) chatMessage.fromUserName + " " + InternationalizationHelper.getString("JXMessage_fileDelete") + ":" + chatMessage.filePath
                else chatMessage.fromUserName + " " + InternationalizationHelper.getString("JXMessage_fileUpload") + ":" + chatMessage.filePath
                // Shorten long file tips to head...tail
                if (s.length > 30) {
                    // The result is always 30 characters: 20 from the head, three dots and the
                    // last 7. For example, a 45-character tip keeps characters 0 to 19 and 38 to
                    // 44.
                    s = s.substring(0, 20) + "..." + s.substring(s.length - 7, s.length)
                }
                chatMessage.content = s
            }
            906 -> {
                // The content must be a decimal count of seconds, because toLong throws on
                // anything else and this branch does not catch it.
                val timeSend = chatMessage.content.toLong()
                val now = System.currentTimeMillis() / 1000
                // The 3-second margin decides the wording. With now = 1000, a timeSend of 1004
                // gives the ban-set text, while 1003 or less gives the ban-cancelled text.
                if (timeSend > now + 3) {
                    XfileUtils.fromatTime(timeSend * 1000L, "MM-dd HH:mm")
                    chatMessage.content = "$fromUsername ${InternationalizationHelper.getString("JXMessageObject_Yes")}${toUsername}设置了禁言"
                } else chatMessage.content = toUsername + MyApplication.getContext().getString(R.string.tip_been_cancel_ban_place_holder, fromUsername)
            }
            903 -> {
                // When the sender and the target are the same user, the content is left as it
                // arrived.
                if (fromUserId != toUserId) chatMessage.content = MyApplication.getContext().getString(R.string.tip_disbanded)
            }
            902 -> chatMessage.content = String.format("群名称已修改为“%s”", chatMessage.content)
            907 -> {
                // The text names the sender when the sender is also the target, and names the
                // target otherwise.
                if (chatMessage.fromUserId == toUserId) chatMessage.content = "$fromUsername ${InternationalizationHelper.getString("JXMessageObject_GroupChat")}"
                else chatMessage.content = "$toUsername ${InternationalizationHelper.getString("JXMessageObject_GroupChat")}"
            }
            904 -> {
                // Equal from and to ids produce the quit-group text for the target. Otherwise the
                // text says the sender removed the target.
                if (fromUserId == toUserId) chatMessage.content = "$toUsername ${InternationalizationHelper.getString("QUIT_GROUP")}"
                else chatMessage.content = "$fromUsername 将${toUsername}移出了群组"
            }
            // Types 917, 918, 919 and 915 treat only "1" as the enabled state, so "0", "2" or any
            // other value picks the second string.
            917 -> chatMessage.content = if (chatMessage.content == "1") MyApplication.getContext().getString(R.string.tip_owner_private) else MyApplication.getContext().getString(R.string.tip_owner_public)
            918 -> chatMessage.content = if (chatMessage.content == "1") MyApplication.getContext().getString(R.string.tip_owner_enable_member) else MyApplication.getContext().getString(R.string.tip_owner_disable_member)
            919 -> chatMessage.content = if (chatMessage.content == "1") MyApplication.getContext().getString(R.string.tip_owner_enable_chat_privately) else MyApplication.getContext().getString(R.string.tip_owner_disable_chat_privately)
            925 -> chatMessage.content = MyApplication.getContext().getString(R.string.tip_new_group_owner_place_holder, toUsername)
            // Types 920 to 924 test the opposite way: anything except "0" counts as enabled. For
            // example, "2" gives the enabled text here but would give the disabled text for 917.
            920 -> chatMessage.content = if (chatMessage.content != "0") MyApplication.getContext().getString(R.string.tip_now_ban_all) else MyApplication.getContext().getString(R.string.tip_now_disable_ban_all)
            915 -> chatMessage.content = if (chatMessage.content == "1") MyApplication.getContext().getString(R.string.tip_owner_enable_read) else MyApplication.getContext().getString(R.string.tip_owner_disable_read)
            // Only "1" means an admin was set. Any other value produces the admin-removed text for
            // the target.
            913 -> chatMessage.content = if (chatMessage.content == "1") fromUsername + " " + InternationalizationHelper.getString("JXSettingVC_Set") + toUsername + " " + InternationalizationHelper.getString("JXMessage_admin") else "群主取消管理员 " + toUsername
            921 -> chatMessage.content = if (chatMessage.content != "0") MyApplication.getContext().getString(R.string.tip_owner_enable_invite) else MyApplication.getContext().getString(R.string.tip_owner_disable_invite)
            922 -> chatMessage.content = if (chatMessage.content != "0") MyApplication.getContext().getString(R.string.tip_owner_enable_upload) else MyApplication.getContext().getString(R.string.tip_owner_disable_upload)
            923 -> chatMessage.content = if (chatMessage.content != "0") MyApplication.getContext().getString(R.string.tip_owner_enable_meeting) else MyApplication.getContext().getString(R.string.tip_owner_disable_meeting)
            924 -> chatMessage.content = if (chatMessage.content != "0") MyApplication.getContext().getString(R.string.tip_owner_enable_cource) else MyApplication.getContext().getString(R.string.tip_owner_disable_cource)
            // An empty or null description gives the cleared text. Otherwise the new description
            // is appended to the sender's name.
            953 -> if (TextUtils.isEmpty(chatMessage.content)) {
                chatMessage.content = chatMessage.fromUserName + "清除了群描述"
            } else {
                chatMessage.content = chatMessage.fromUserName + "更新了群描述：" + chatMessage.content
            }
            954 -> {
                val s = chatMessage.content
                // Malformed JSON returns early, so both content and filePath stay as they were.
                val json: ScheduleMessage = try {
                    GsonUtil.buildGson().fromJson(s, ScheduleMessage::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    return
                }
                // The raw schedule JSON is copied into filePath before content is replaced, so it
                // remains available after the display text overwrites content.
                chatMessage.filePath = chatMessage.content
                // Without a members list, content stays as the raw JSON, but filePath already
                // holds that JSON too.
                if (json.members == null) return

                var isContainsMe = false
                // Membership is checked against the loginUserId argument, not the global user
                // instance.
                for (model in json.members) {
                    if (model.skUserId == loginUserId) {
                        isContainsMe = true
                        break
                    }
                }
                // Only status 0 and status 3 produce text. Any other status leaves the JSON in
                // content.
                if (json.status == 0) {
                    if (isContainsMe) {
                        chatMessage.content = chatMessage.fromUserName + "对你发送了日程提醒"
                    } else {
                        chatMessage.content = chatMessage.fromUserName + "发送了日程提醒"
                    }

                } else if (json.status == 3) {
                    if (isContainsMe) {
                        chatMessage.content = chatMessage.fromUserName + "对你发起的日程还有" + json.remindTime + "结束"
                    } else {
                        chatMessage.content = chatMessage.fromUserName + "发起的日程还有" + json.remindTime + "结束"
                    }
                }
            }
            // Parsing errors are swallowed inside the helper, and the content keeps its original
            // value.
            955 -> updateContentForRemindAT(chatMessage)
            // Types 956 to 964 all treat "1" as allowed and every other value, including null, as
            // forbidden.
            956 -> if (chatMessage.content == "1") {
                chatMessage.content = "管理员允许了常用语发送"
            } else {
                chatMessage.content = "管理员禁止了常用语发送"
            }
            957 -> if (chatMessage.content == "1") {
                chatMessage.content = "管理员允许了文件发送"
            } else {
                chatMessage.content = "管理员禁止了文件发送"
            }
            958 -> if (chatMessage.content == "1") {
                chatMessage.content = "管理员允许了图片和视频类消息"
            } else {
                chatMessage.content = "管理员禁止了图片和视频类消息"
            }
            959 -> if (chatMessage.content == "1") {
                chatMessage.content = "管理员允许了语音类消息"
            } else {
                chatMessage.content = "管理员禁止了语音类消息"
            }
            960 -> if (chatMessage.content == "1") {
                chatMessage.content = "管理员允许了文字类消息"
            } else {
                chatMessage.content = "管理员禁止了文字类消息"
            }
            961 -> if (chatMessage.content == "1") {
                chatMessage.content = "管理员允许了@类消息"
            } else {
                chatMessage.content = "管理员禁止了@类消息"
            }
            962 -> if (chatMessage.content == "1") {
                chatMessage.content = "管理员允许了视频会议"
            } else {
                chatMessage.content = "管理员禁止了视频会议"
            }
            963 -> if (chatMessage.content == "1") {
                chatMessage.content = "管理员允许了位置发送"
            } else {
                chatMessage.content = "管理员禁止了位置发送"
            }
            964 -> if (chatMessage.content == "1") {
                chatMessage.content = "管理员允许了所有消息类型"
            } else {
                chatMessage.content = "管理员禁止了所有消息类型(常用语除外)"
            }
        }
    }

    /**
     * Returns true when the type is one of those listed and false for any other type. It also
     * returns false when a 954 payload fails to parse or has no members, and callers can use this
     * to fall back to other handling.
     */
    @JvmStatic
    fun dealLastChatContent(lastChatHistoryList: LastChatHistoryList): Boolean {
        when (lastChatHistoryList.type) {
            906 -> {
                // This uses the same seconds-based rule and 3-second margin as the ChatMessage
                // version. A non-numeric content makes toLong throw.
                val timeSend = lastChatHistoryList.content.toLong()
                val now = System.currentTimeMillis() / 1000
                if (timeSend > now + 3) {
                    XfileUtils.fromatTime(timeSend * 1000, "MM-dd HH:mm")
                    lastChatHistoryList.content = "${lastChatHistoryList.fromUserName} ${InternationalizationHelper.getString("JXMessageObject_Yes")}${lastChatHistoryList.targetUserName}设置了禁言"
                } else lastChatHistoryList.content = "${lastChatHistoryList.targetUserName}${MyApplication.getContext().getString(R.string.tip_been_cancel_ban_place_holder, lastChatHistoryList.fromUserName)}"
            }
            920 -> {
                // The `!!` turns a null application context into a thrown exception instead of a
                // skipped branch.
                val context = MyApplication.getContext()!!
                lastChatHistoryList.content = if (lastChatHistoryList.content != "0") context.getString(R.string.tip_now_ban_all) else context.getString(R.string.tip_now_disable_ban_all)
            }
            954 -> {

                val s = lastChatHistoryList.content
                // Unlike the ChatMessage version, nothing is copied into filePath here, and a
                // parse failure is reported through the false return value.
                val json: ScheduleMessage = try {
                    GsonUtil.buildGson().fromJson(s, ScheduleMessage::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    return false
                }
                if (json.members == null) return false
                var isContainsMe = false
                for (model in json.members) {
                    // The current user comes from the UserInfoBean singleton, because this entry
                    // point receives no login id.
                    if (model.skUserId == UserInfoBean.getInstance().skUserId) {
                        isContainsMe = true
                        break
                    }
                }
                // A status other than 0 or 3 still returns true, even though the content keeps its
                // JSON.
                if (json.status == 0) {
                    if (isContainsMe) {
                        lastChatHistoryList.content = "${lastChatHistoryList.fromUserName}对你发送了日程提醒"
                    } else {
                        lastChatHistoryList.content = "${lastChatHistoryList.fromUserName}发送了日程提醒"
                    }

                } else if (json.status == 3) {
                    if (isContainsMe) {
                        lastChatHistoryList.content = "${lastChatHistoryList.fromUserName}对你发起的日程还有${json.remindTime}结束"
                    } else {
                        lastChatHistoryList.content = "${lastChatHistoryList.fromUserName}发起的日程还有${json.remindTime}结束"
                    }
                }
            }
            1006 -> lastChatHistoryList.content = "[会议消息提醒]"
            1008 -> lastChatHistoryList.content = "[投票消息提醒]"
            // This returns true even if the helper failed to parse the content and left it
            // unchanged.
            955 -> updateContentForRemindAT(lastChatHistoryList)
            // Type 1010 shows only the msg field of the Assistant payload. If json2T throws, the
            // content keeps its original value.
            1010 -> try {
                val assistant: Assistant = JsonUtil.getInstance().json2T(lastChatHistoryList.content, Assistant::class.java)
                lastChatHistoryList.content = assistant.msg
            } catch (e: Exception) {
                e.printStackTrace()
                lastChatHistoryList.content = lastChatHistoryList.content
            }
            // The flag rule matches the ChatMessage version, but the wording for 960, 961 and 964
            // differs slightly between the two methods.
            956 -> if (lastChatHistoryList.content == "1") {
                lastChatHistoryList.content = "管理员允许了常用语发送"
            } else {
                lastChatHistoryList.content = "管理员禁止了常用语发送"
            }
            957 -> if (lastChatHistoryList.content == "1") {
                lastChatHistoryList.content = "管理员允许了文件发送"
            } else {
                lastChatHistoryList.content = "管理员禁止了文件发送"
            }
            958 -> if (lastChatHistoryList.content == "1") {
                lastChatHistoryList.content = "管理员允许了图片和视频类消息"
            } else {
                lastChatHistoryList.content = "管理员禁止了图片和视频类消息"
            }
            959 -> if (lastChatHistoryList.content == "1") {
                lastChatHistoryList.content = "管理员允许了语音类消息"
            } else {
                lastChatHistoryList.content = "管理员禁止了语音类消息"
            }
            960 -> if (lastChatHistoryList.content == "1") {
                lastChatHistoryList.content = "管理员允许了文字和表情发送"
            } else {
                lastChatHistoryList.content = "管理员禁止了文字和表情发送"
            }
            961 -> if (lastChatHistoryList.content == "1") {
                lastChatHistoryList.content = "管理员允许了@类消息发送"
            } else {
                lastChatHistoryList.content = "管理员禁止了@类消息发送"
            }
            962 -> if (lastChatHistoryList.content == "1") {
                lastChatHistoryList.content = "管理员允许了视频会议"
            } else {
                lastChatHistoryList.content = "管理员禁止了视频会议"
            }
            963 -> if (lastChatHistoryList.content == "1") {
                lastChatHistoryList.content = "管理员允许了位置发送"
            } else {
                lastChatHistoryList.content = "管理员禁止了位置发送"
            }
            964 -> if (lastChatHistoryList.content == "1") {
                lastChatHistoryList.content = "管理员允许了所有消息类型"
            } else {
                lastChatHistoryList.content = "管理员禁止了所有消息类型（常用语除外）"
            }
            else -> return false
        }
        // Every listed branch falls through to here, including the branches that left the content
        // unchanged.
        return true
    }

    /**
     * Builds a "<sender>对…发送了提醒" line from a mention payload whose members array holds objects
     * with name and id. If the current user is among the members, "您" appears in the list. Any
     * exception, such as malformed JSON, a missing members array (null size) or a non-object item,
     * is logged, and the content is left unchanged.
     */
    private fun updateContentForRemindAT(lastChatHistoryList: LastChatHistoryList) {
        try {
            var prefix = ""
            var newContent = ""
            var names = ""
            // Every '^' is stripped before parsing, so the text handed to fastjson contains none
            // of them.
            val content = lastChatHistoryList.content.replace("^", "")
            val jsonObject = JSONObject.parseObject(content)
            val jsonArray = jsonObject.getJSONArray("members")
            jsonObject.getJSONObject("targetMessage")
            val length = jsonArray.size
            for (i in 0 until length) {
                val item = jsonArray[i] as JSONObject
                val name = item.getString("name")
                val id = item.getInteger("id")
                // The numeric id is compared as text with skUserId. A missing id becomes the
                // string "null" and so never matches.
                if (UserInfoBean.getInstance().skUserId == ("" + id)) {
                    prefix = "您、"
                } else {
                    if (TextUtils.isEmpty(names)) {
                        names = name + "、"
                    } else {
                        newContent = name + "、"
                    }
                }
            }
            // Example with one other member, A, with id 5, where the current user's id is 7. Here
            // names is "A、" and newContent is empty, so the text becomes "<sender>对A、". If the
            // only member is the current user, it becomes "<sender>对您、" instead.
            if (!TextUtils.isEmpty(prefix)) {
                newContent = lastChatHistoryList.fromUserName + "对" + prefix + names
            } else {
                newContent = lastChatHistoryList.fromUserName + "对" + names + newContent
            }
            // The trailing separator is dropped, so "<sender>对A、" becomes "<sender>对A" before the
            // suffix is added.
            if (newContent.endsWith("、")) {
                newContent = newContent.substring(0, newContent.length - 1)
            }
            newContent += "...发送了提醒"
            lastChatHistoryList.content = newContent
        } catch (e: Exception) {
            // Failures are only logged, and no exception reaches dealLastChatContent.
            Log.e("msg", "解析时抛出异常")
        }
    }

    /**
     * Does the same parsing and text building as the LastChatHistoryList overload, but writes to a
     * ChatMessage, whose content is also the source of the payload.
     */
    private fun updateContentForRemindAT(chatMessage: ChatMessage) {
        try {
            var prefix = ""
            val content = chatMessage.content
            var newContent = ""
            var names = ""
            // The '^' characters are removed before fastjson parses the payload, as in the other
            // overload.
            val jsonObject = JSONObject.parseObject(content.replace("^", ""))
            val jsonArray = jsonObject.getJSONArray("members")
            jsonObject.getJSONObject("targetMessage")
            val length = jsonArray.size
            for (i in 0 until length) {
                val item = jsonArray[i] as JSONObject
                val name = item.getString("name")
                val id = item.getInteger("id")
                if (UserInfoBean.getInstance().skUserId == ("" + id)) {
                    prefix = "您、"
                } else {
                    if (TextUtils.isEmpty(names)) {
                        names = name + "、"
                    } else {
                        newContent = name + "、"
                    }
                }
            }
            // The same rule applies as in the other overload: when the current user is listed, the
            // text is built from the "您、" prefix and names.
            newContent = if (!TextUtils.isEmpty(prefix)) {
                chatMessage.fromUserName + "对" + prefix + names
            } else {
                chatMessage.fromUserName + "对" + names + newContent
            }
            if (newContent.endsWith("、")) {
                newContent = newContent.substring(0, newContent.length - 1)
            }
            newContent += "...发送了提醒"
            chatMessage.content = newContent
        } catch (e: Exception) {
            // The message keeps its original JSON content when parsing fails, and only a log line
            // records the failure.
            Log.e("msg", "解析时抛出异常")
        }
    }
}
