package com.selmeria.entry.entity

/**
 * 屏幕截屏证据信息实体
 */
data class ScreenCap(
    /**
     * 文件id
     */
    val id: String,
    /**
     * 文件名
     */
    val name: String,
    /**
     * 文件大小
     */
    val size: Int,
    /**
     *
     * 文件地址
     */
    val url: String
)
