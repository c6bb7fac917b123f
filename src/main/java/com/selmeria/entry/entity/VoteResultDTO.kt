/*
 * One result entry pairing a selectId with an Int num and nullable text.
 */
package com.selmeria.entry.entity

data class VoteResultDTO(
    val selectId: String,
    val num: Int,
    val text: String?
)
