package com.selmeria.entry.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 日程
 */
data class EvaluateSchedule(
    val actualMinute: Long,//打分的时候采纳的数据，时间戳
    val endTime: String,//结束时间
    val ifDefault: Boolean,//是否是补漏分
    val postName: String,//被打分人岗位
    val reason: String,//打分理由
    val score: Int,//打分
    val scoreId: String,//打分id
    val scorePostName: String,//打分人的岗位
    val scoreTime: String,//打分时间
    val scoreUserName: String,//打分人
    val startTime: String,//开始时间
    val type: Int,//打分方式
    val userName: String,//被打分人
    override val childNode: MutableList<BaseNode>?
) : BaseExpandNode()
