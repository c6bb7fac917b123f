/*
 * Decides whether chat messages can be merged into one aggregated group. A message qualifies by
 * its type, unless ATUtil flags it, and neighbouring messages are then compared by content, or by
 * content and type.
 */
package com.sk.weichat.ui.message

import android.text.TextUtils
import com.sk.weichat.bean.message.ChatMessage
import kotlin.jvm.JvmStatic

object AggregationUtils {
    @JvmStatic
    fun isMessageCanAggregation(message: ChatMessage): Boolean {
        // Both parts must hold: the type must be in the image/emoji set or the withdrawn set, and
        // ATUtil must not report the message as an @ message.
        return (isImageEmo(message) || isBackMessage(message)) && !ATUtil.isATMessage(message)
    }

    /**
     * 是否是撤回消息
     */
    @JvmStatic
    fun isBackMessage(message: ChatMessage): Boolean {
        return message.type == 202
                || message.type == 212
    }

    /**
     * @return 是否是图片或者动画表情
     */
    @JvmStatic
    fun isImageEmo(message: ChatMessage): Boolean {
        return message.type == 1 || message.type == 5
    }

    @JvmStatic
    fun isContentSame(message1: ChatMessage, message2: ChatMessage): Boolean {
        // Compares content only and ignores type; TextUtils.equals treats two null contents as
        // equal.
        return TextUtils.equals(message1.content, message2.content)
    }

    /**
     * 内容是否相同且类型相同【共三条】
     */
    @JvmStatic
    fun isContentSameAndType(message1: ChatMessage, message2: ChatMessage, message3: ChatMessage): Boolean {
        // Checks the pairs 1-2 and 2-3; since equality carries over, all three then share one
        // content and one type.
        return isContentSameAndType(message1, message2) && isContentSameAndType(message2, message3)
    }

    /**
     * @return 内容是否相同且类型相同【共两条】
     */
    @JvmStatic
    fun isContentSameAndType(message1: ChatMessage, message2: ChatMessage): Boolean {
        return (TextUtils.equals(message1.content, message2.content)
                && message1.type == message2.type)
    }
}
