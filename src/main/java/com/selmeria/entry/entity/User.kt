package com.selmeria.entry.entity

// userId: 用户ID
// userName: 用户名称
// portraitUrl: 头像URL
// sex: 性别
// birthday: 生日
// phoneId: 手机ID
// skAccessToken: AccessToken
data class User(
    val birthday: String,
    val phoneId: String,
    val portraitUrl: String,
    val sex: Int,
    val skAccessToken: String,
    val skUserId: Int,
    val sortStatus: Int,
    val userId: String,
    val userName: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; copies start
     * unselected.
     */
    var isSelectStatus = false

}
