/*
 * Carries group dissolution timing, where only the previous dissolution end time may be absent.
 */
package com.sk.weichat.bean

data class DissolutionGroupDetailVO(
    val conferenceEndFlag: Boolean,// 会议是否结束
    val dissolutionTime: String,// 本次解散群时间
    val lastDissolutionTime: String?,// 上次解散群最后结束时间
)
