/*
 * A plain record of one attached file: id, name, Long size and url, all non-null and not
 * Parcelable.
 */
package com.sk.weichat.bean

data class FileAttachment(
    val id: String,
    val name: String,
    val size: Long,
    val url: String,
)
