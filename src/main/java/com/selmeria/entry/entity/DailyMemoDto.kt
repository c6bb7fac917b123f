/*
 * Holds one daily memo; every field is nullable and defaults to null, so callers may set any
 * subset.
 */
package com.selmeria.entry.entity

data class DailyMemoDto(
    var content: String? = null,
    val createTime: String? = null,
    val date: String? = null,
    val memoId: String? = null,
    val memoNewId: String? = null,
    var memoTime: String? = null,
    val overdue: Boolean? = null,
    val sortTime: Long? = null,
    val time: String? = null
)
