package com.selmeria.affair.entity

/**
 * One person holding a post in an approval record: who (user, avatar, sex), which post, how it is
 * held (positionType 主/顶/兼/…, contractCategory) and what the change does to it (status 1 新增,
 * 2 更改, 3 删除).
 */
data class ExecutePost(
    val userId: String?,
    val userName: String?,
    val portraitUrl: String?,
    val sex: Int,
    val postName: String?,
    val positionType: Int,
    val contractCategory: Int,
    val status: Int
)
