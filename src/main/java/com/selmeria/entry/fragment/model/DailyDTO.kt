/*
 * Describes one daily entry with start, end and sort times as strings; its two memo IDs may be
 * null.
 */
package com.selmeria.entry.fragment.model

data class DailyDTO(
    val endTime: String,
    val id: String,
    val memoId: String?,
    val memoNewId: String?,
    val name: String,
    val sortTime: String,
    val startTime: String,
    val topic: String,
    val type: Int,
)
