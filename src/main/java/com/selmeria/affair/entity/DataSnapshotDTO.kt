/*
 * Carries a table of header names and string rows, plus a confirmation flag.
 */
package com.selmeria.affair.entity

data class DataSnapshotDTO(
    val confirmPStatus: Boolean,
    val dataList: List<List<String>>,
    val headList: List<String>
)
