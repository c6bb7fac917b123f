/*
 * Holds one plan log entry: text, logo, type code and jump-target id.
 */
package com.selmeria.affair.entity

data class StructurePlanLogDTO(
    val logContent: String,
    val logo: String,
    val type: Int,
    val jumpId: String
)
