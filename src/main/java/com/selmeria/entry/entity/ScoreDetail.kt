/*
 * One dated score record for a post, with its type and description.
 */
package com.selmeria.entry.entity

data class ScoreDetail(
    val date: String,
    val postId: String,
    val score: Int,
    val type: Int,
    val typeDesc: String
)
