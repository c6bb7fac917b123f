/*
 * Immutable value object pairing an id with a sign file URL.
 */
package com.selmeria.affair.entity

data class UserSignVo(
    val id: String, //id
    val signUrl: String //文件url
)
