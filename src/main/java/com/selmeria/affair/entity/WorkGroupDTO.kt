/*
 * Holds one work group record as a flat set of immutable properties: edit metadata, yes/no flags,
 * integer status codes, a member list, and an optional earlier snapshot of the same type for
 * comparison.
 */
package com.selmeria.affair.entity

/**
 * Equality, hashCode and toString cover all properties, including memberList and the nested
 * oldWorkGroupDTO. copy() is shallow, so a copy shares the same mutable member list as the
 * original.
 */
data class WorkGroupDTO(
    val contractCategory: Int,
    val departmentManageUserId: String,
    val editPostId: String,
    val editPostName: String,
    val editTime: String,
    val editUserId: String,
    val editUserName: String,
    val identityTag: String,
    val ifCanViewDetail: Boolean,
    val ifDisplace: Boolean,
    val ifEditUser: Boolean,
    val ifInvalid: Boolean,
    val ifMainPost: Boolean,
    val ifPartTimePost: Boolean,
    val ifPersonnelPost: Boolean,
    val ifShowIdentityTag: Boolean,
    val invalidDesc: InvalidDesc,
    val invisibleStatus: Int,
    val invisibleStatusEdit: Boolean,
    val leaderPostId: String,
    val leaderUserEdit: Boolean,
    val logo: String,
    val managePostId: String,
    val memberList: MutableList<Member>,
    val num: Int,
    val oldWorkGroupDTO: WorkGroupDTO?,
    val planId: String,
    val planStatus: Int,
    val portraitUrl: String,
    val positionType: Int,
    val postType: Int,
    val rowNum: Int,
    val sex: Int,
    val status: Int,
    val styleType: Int,
    val type: Int,
    val userId: String,
    val userName: String,
    val workGroupId: String,
    val workGroupName: String,
    val workGroupNameEdit: Boolean
)
