/*
 * Describes one organization with integer codes and two nullable Post lists.
 */
package com.syderen.contacts.bean

data class Org(
    val contractCategory: Int,
    val loopPosts: List<Post>?,
    val orgId: String,
    val orgName: String,
    val orgShortName: String,
    val posts: List<Post>?,
    val type: Int
)
