package com.sk.weichat.bean

/**
 * A recipient of a room notice and whether they have read it.
 */
data class NoticeUserReadBean(val isRead: Boolean, val item: NoticeUser?)
