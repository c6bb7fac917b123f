package com.syderen.newtask.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

//任务附件
@Parcelize
data class TaskAttachment(
    val auditVersion: Int, //审核版本
    val bizId: String,
    val createTime: String,
    val createUserId: String,
    val id: String,
    val name: String,
    val sequence: Int, //顺序
    val updateTime: String,
    val updateUserId: String,
    val url: String
) : Parcelable
