/*
 * Immutable record of one transfer from an old user to a new user.
 */
package com.selmeria.entry.entity

data class TransportHistory(
    val newName: String,
    val newSkUserId: Int,
    val newUserId: String,
    val oldName: String,
    val oldSkUserId: Int,
    val oldUserId: String,
    val transportTime: String
)
