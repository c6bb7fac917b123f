/*
 * Immutable memo record holding its id, text content and separate date and time strings.
 */
package com.selmeria.affair.entity

data class Memo(
    val content: String,
    val date: String,
    val memoId: String,
    val time: String
)
