package com.selmeria.entry.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 该条件下的试用期记录
 */
data class EvaluateHistory(
    val num: Int,
    val postId: String,
    val postName: String,
    val scheduleList: List<EvaluateSchedule>,
    val userName: String,
    override var childNode: MutableList<BaseNode>?,
) : BaseExpandNode()
