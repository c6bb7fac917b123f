/*
 * Holds two Boolean flags, with data-class equality, copying and destructuring.
 */
package com.sk.weichat.bean

data class MemberJobStatus(
    val fromUserId: Boolean, //      是否开放
    val toUserId: Boolean, //      是否开放
)
