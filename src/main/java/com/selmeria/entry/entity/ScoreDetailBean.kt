/*
 * Integer ratings across five assessment areas, plus a free-text suggestion.
 */
package com.selmeria.entry.entity

data class ScoreDetailBean(
    val basicFunction: Int,
    val cooperationInside: Int,
    val cultureConstruction: Int,
    val mentalOutlook: Int,
    val suggestion: String,
    val teamManagement: Int
)
