package com.sk.weichat.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * noticeId is the only var, so it can be reassigned after construction.
 */
@Parcelize
data class FileListBean(
    var noticeId: String?, //	通知ID
    val sequence: Int, //序号
    val fileName: String, //文件名称
    val id: String,//ID
    val time: Long, //	上传时间
    val fileUrl: String, //	文件下载地址
    val fileSize: Long, //文件大小
) : Parcelable
