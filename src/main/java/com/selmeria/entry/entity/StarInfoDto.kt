/*
 * Plain data class of non-null string and integer fields; the data class supplies equals,
 * hashCode, toString and copy.
 */
package com.selmeria.entry.entity

data class StarInfoDto(
    val day_notice: String,
    val general_txt: String,
    val grxz: String,
    val love_star: Int,
    val love_txt: String,
    val lucky_color: String,
    val lucky_direction: String,
    val lucky_num: Int,
    val lucky_time: String,
    val money_star: Int,
    val money_txt: String,
    val summary_star: Int,
    val work_star: Int,
    val work_txt: String)
