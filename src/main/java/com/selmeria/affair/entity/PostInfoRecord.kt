/*
 * Pairs an integer type with a list of ExecutePost values, compared by value.
 */
package com.selmeria.affair.entity

data class PostInfoRecord(
    val type: Int,
    val executePostList: List<ExecutePost>
)
