/*
 * Immutable log entry holding a jump id, content, logo and integer type.
 */
package com.selmeria.affair.entity

data class Log(
        val jumpId: String,
        val logContent: String,
        val logo: String,
        val type: Int
)
