/*
 * Immutable holder for one person's portrait URL, name, id and sex code.
 */
package com.selmeria.entry.entity

data class VotePerson(
    val portraitUrl: String,
    val userName: String,
    val skUserId: String,
    val sex: Int
)
