package com.selmeria.affair.entity

/**
 * @功能Function : 头像展示Item
 */
data class MultiCardItem(
        val head: String, //头像url
        val userName: String, //用户名
        val userId: String, //用户id
        val isChange: Boolean, //是否修改过
        val chUserName: String? //修改后的用户名
)
