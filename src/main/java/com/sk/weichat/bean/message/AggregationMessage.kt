package com.sk.weichat.bean.message

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 聚合信息
 */
@Parcelize
data class AggregationMessage(
    val messageType: Int,
    val content: String,
    var messages: MutableList<ChatMessage>?,
    var isEnd: Boolean
) : Parcelable {

    // 是否展开
    @IgnoredOnParcel
    var isExpand: Boolean = false
    // 是否需要动画
    @IgnoredOnParcel
    var needAnimation: Boolean = true
}
