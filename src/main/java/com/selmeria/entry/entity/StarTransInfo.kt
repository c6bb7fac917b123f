/*
 * Value holder pairing a title and content string with an integer type.
 */
package com.selmeria.entry.entity

data class StarTransInfo(
    val title: String,
    val content: String,
    val type: Int
)
