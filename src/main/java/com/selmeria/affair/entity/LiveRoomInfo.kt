/*
 * Holds one live room's application and recording details as a data class, and lets the five host
 * fields be filled from one post entry in a single call.
 */
package com.selmeria.affair.entity

/**
 * Every property may be null and defaults to null except liveMode, which defaults to 1, so an
 * instance can be built with no arguments; the val properties can only be given here or through
 * copy.
 */
data class LiveRoomInfo(
    var applyReason: String? = null, //申请理由
    val bizId: String? = null,//生成的直播ID
    var hostDepartmentId: String? = null, //主持人部门id
    var hostPostId: String? = null, //主持人岗位id
    var hostPostName: String? = null, //主持人岗位名称
    var hostUserId: String? = null, //主持人用户id
    var hostUserName: String? = null, //主持人用户姓名
    var isPublic: Boolean? = null, //是否公开
    val launchDepartmentId: String? = null,//发起部门ID
    val launchDepartmentName: String? = null,//发起部门名字
    var liveMode: Int? = 1, //直播模式
    val liveModeDesc: String? = null,
    var liveRoomTagDTOS: MutableList<LiveRoomTagVO>? = null, //标签列表
    var liveTime: String? = null, //直播时间
    var liveTopic: String? = null, //直播主题
    var liveType: Int? = null, //直播方式
    val liveTypeDesc: String? = null,
    val orgId: String? = null,//发起机构ID
    val orgIds: List<String>? = null,
    val organizerUserId: String? = null,//主办人ID
    val organizerUserName: String? = null,//主办人名称
    var posterUrl: String? = null, //直播封面地址
    val rangeDepartmentIds: List<String>? = null,
    val rangePostIds: List<String>? = null,
    var recordEndTime: String? = null,
    var recordFileName: String? = null, //录播文件名称
    var recordFileUrl: String? = null, //录播文件地址
    var recordStartTime: String? = null,
    val recorderPostId: String? = null,//录制人岗位ID
    val recorderPostName: String? = null, //录制人岗位名称
    val recorderUserName: String? = null, //录制人姓名
    var title: String? = null,
    val userIds: List<String>? = null,
    val workGroupIds: List<String>? = null,
) {

    // Overwrites all five host fields from the same item so they describe one host, and leaves
    // every other field unchanged.
    fun setHostInfo(item: PostList) {
        hostDepartmentId = item.departmentId
        hostPostId = item.postId
        hostPostName = item.postName
        hostUserName = item.userName
        hostUserId = item.userId
    }
}
