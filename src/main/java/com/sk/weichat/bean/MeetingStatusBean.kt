package com.sk.weichat.bean

/**
 * Only remindMinutes and file may be null; every other field is non-null. Times stay plain
 * strings, and type and groupConference are integer flags.
 */
data class MeetingStatusBean(
    val conferenceId: String, //      会议ID
    val conferenceName: String, //      会议名称
    val topicName: String, //      议题
    val conferenceTime: String, //      会议召开时间
    val hostName: String, //      主持人userId
    val chairManName: String, //      主持人
    val chairManUserName: String, //      主持人
    val type: Int, //      是否有权限修改 1支持 0不支持
    val remindMinutes: String?, //      提前N分钟提醒
    val dissolutionTime: String, //      解散时间
    val periodTime: String, //      解散 几天 时
    val file: List<FileAttachment>?, // 会议资料 [{"name":"","file":""},{"name":"","file":""}]
    val changeTopic: Boolean,
    val changeTime: Boolean,
    val startTime: String,
    val changeChairManUser: Boolean,
    val groupConference: Int, // 0会议 1声视会议

)
