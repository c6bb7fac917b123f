/*
 * Mutable bean describing one post a user holds within an organization and department, with flags
 * for main, part-time and branch posts. It can nest further PostsDTO lists and carry key/value
 * requirements through RequireListDTO.
 */
package com.syderen.contacts.bean

/**
 * Plain class rather than data class, so instances compare by identity; the three list fields are
 * nullable and may be absent.
 */
class PostsDTO(var deletedFlag: Int, var departmentId: String, var departmentName: String,
               var isDisable: Boolean, var ifMainPost: Boolean, var ifBranchOrg: Boolean,
               var ifPartTimePost: Boolean, var displacePosts: List<PostsDTO>?,
               var isIfDisplace: Boolean, var orgId: String, var orgName: String,
               var orgShortName: String, var organizationId: String,
               var organizationName: String, var parentId: String,
               var portraitUrl: String, var postId: String,
               var postName: String, var postProperty: Int, var postType: Int,
               var relatePostId: String, var relationPosts: List<PostsDTO>?
               , var requireList: List<RequireListDTO>?, var userEntryTime: String,
               var userId: String, var userName: String)
