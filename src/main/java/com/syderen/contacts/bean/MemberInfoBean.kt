package com.syderen.contacts.bean

/**
 * Only the three lists may be null. posts and loopPosts share the PostsDTO type.
 */
class MemberInfoBean(
    // 自我介绍
    var autograph: String,
    // 名片背景
    var businessCardBackground: String,
    var isContacts: Boolean,
    // 联系人状态
    var isIsContacts: Boolean,
    // 循环职务
    var loopPosts: List<PostsDTO>?,
    var isMsgTop: Boolean,
    // 昵称
    var name: String,
    // 所在机构
    var orgList: List<OrgListDTO>?,
    // 国网电话
    var phoneId: String,
    // 头像
    var portraitUrl: String,
    // 中心职务
    var posts: List<PostsDTO>?,
    // IM
    var skUserId: String,
    // 用户ID
    var userId: String,
    // 是否是离职
    var jobStatus: Boolean,


    var sex: Int
)
