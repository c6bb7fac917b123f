/*
 * Groups one user's name and portrait with that user's list of score details.
 */
package com.selmeria.entry.entity

data class ScoreStatisticalData(
    val scoreDetail: List<ScoreDetail>,
    val userId: String,
    val userName: String,
    val userPortrait: String
)
