/*
 * Holds one post record: its department and organization identifiers and names, numeric type
 * codes, boolean flags, nested lists of displaced and related posts, and its requirements.
 */
package com.syderen.contacts.bean

/**
 * The generated equals and hashCode use every constructor property, including the var fields org
 * and index and the contents of both mutable post lists, so changing any of them changes how a
 * stored Post compares.
 */
data class Post(
    val deletedFlag: Int,
    val departmentId: String,
    val departmentName: String?,
    val deptType: Int,
    val disable: Boolean,
    val displacePosts: MutableList<Post>,
    val ifBranchOrg: Boolean,
    val ifDisplace: Boolean,
    val ifMainPost: Boolean,
    val ifOrganization: Boolean,
    val ifPartTimePost: Boolean,
    val orgId: String,
    val orgName: String,
    val orgShortName: String,
    val organizationId: String,
    val organizationName: String,
    val parentId: String,
    val personnelType: Int,
    val portraitUrl: String,
    val postCategory: Int,
    val postId: String,
    val postName: String,
    val postProperty: Int,
    val postType: Int,
    val property: Int,
    val relateOrgId: String,
    val relatePostId: String,
    val relationPosts: MutableList<Post>,
    val requireList: List<Require>,
    val updateTime: String,
    val userEntryTime: String,
    val userId: String,
    val userName: String,
    val organizationType: String,
    var org: Org,
    var index: Int
)
