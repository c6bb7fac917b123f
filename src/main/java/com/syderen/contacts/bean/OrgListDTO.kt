/*
 * Organization entry with reassignable properties whose nullable lists hold PostsDTO.
 */
package com.syderen.contacts.bean

data class OrgListDTO(
    var loopPosts: List<PostsDTO>?,
    var orgId: String,
    var orgName: String,
    var orgShortName: String,
    var posts: List<PostsDTO>?
)
