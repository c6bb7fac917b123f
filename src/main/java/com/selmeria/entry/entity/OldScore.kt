package com.selmeria.entry.entity

/**
 * Describe:历史考核评分Bean
 */
data class OldScore(
    val basicFunction: Int,
    val cooperationInside: Int,
    val cultureConstruction: Int,
    val mentalOutlook: Int,
    val suggestion: String,
    val teamManagement: Int
)
