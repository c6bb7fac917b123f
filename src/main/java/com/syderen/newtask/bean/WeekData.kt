/*
 * Pairs a week entry's index with its name.
 */
package com.syderen.newtask.bean

data class WeekData(val index: Int, val name: String)
