/*
 * Pairs a user and their organization with that user's list of child entries.
 */
package com.selmeria.entry.entity

data class DeptPost(
    val children: List<DeptPostChildren>,
    val orgId: String,
    val orgName: String,
    val userId: String,
    val userName: String
)
