/*
 * Carries one topic's display details: its content and type, launcher and time, attachments, like
 * and comment counts, read and unread users, managers, visibility range, and linked meeting and
 * vote. As a data class, its equality, hashCode, copy and toString cover every constructor field.
 */
package com.selmeria.affair.entity

import com.selmeria.common.entity.FileAttachment

/**
 * Only id, bizType, ifManager and manageNames are read-only, so every other field can be
 * reassigned after construction.
 */
data class TopicInfoDTO(
        val id: String,

        //所属机构
        var orgId: String?,

        //议题名称
        var name: String?,

        //业务类型

        val bizType: Int?,
        //议题类型

        var type: Int?,

        //议题类型描述
        var typeDesc: String?,

        //议题内容
        var desc: String?,

        //原因
        var reason: String?,

        //评论数
        var commentNum: Int,

        //申报单位
        var launchOrg: String?,

        //申报人
        var launchUserName: String?,
        //申报时间
        var createTime: String?,

        //头像
        var portraitUrl: String?,

        //点赞数
        var likeNums: Int,

        //是否点赞

        var isLike: Int,

        //附件列表

        var fileList: ArrayList<FileAttachment>?,

        //图片
        var pic: String?,

        //是否是我的申请
        var isMyTopic: Boolean,

        //已读人
        var readUserList: List<ReadUserDTO>,
        //未读人
        var unReadUserList: List<ReadUserDTO>,

        //管理人ID
        var manageIds: List<String>?,
        //是否具有管理权限
        val ifManager: Boolean,
        //发起人ID
        var launchUserId: String,
        //发起岗位ID
        var launchPostId: String,
        //会议id
        var roomId: String,
        //范围
        var rangeType: Int,
        //查看部门
        var rangeDepartmentIds: List<String>,
        //查看范围岗位
        var rangePostIds: List<String>,
        //是否开启评论
        var openComment: Boolean,
        //是否可以下载
        var openDownload: Boolean,
        //投票id
        var voteId: String,
        //议题管理人类型
        var manageUserType: Int,
        //会议名称
        var roomName: String,
        //管理人名称
        val manageNames: List<String>
) {
        /**
         * Builds an instance with no input data, mostly empty strings, zeros, false and empty
         * lists. Note the exceptions: bizType and manageIds are null, isMyTopic is true and
         * manageUserType is 1.
         */
        constructor() : this("", "", "", null, 0, "", "", "", 0, "", "", null, "", 0, 0, ArrayList(), "", true, ArrayList(), ArrayList(), null, false, "", "", "", 0, ArrayList(), ArrayList(), false, false, "", 1, "", ArrayList())
}
