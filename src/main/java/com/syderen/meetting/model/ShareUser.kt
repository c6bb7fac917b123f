/*
 * Describes a shared user; only userName can never be null.
 */
package com.syderen.meetting.model

data class ShareUser(
    val skUserId : String?,
    val userId: String?,
    val userName: String
)
