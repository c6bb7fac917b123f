/*
 * Holds a post's identity, its owning organization and a minutes count.
 */
package com.selmeria.entry.entity

data class Post(
    val minutes: Int,
    val orgId: String,
    val orgName: String,
    val postId: String,
    val postName: String
)
