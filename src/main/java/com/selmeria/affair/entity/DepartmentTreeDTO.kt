/*
 * Holds one node of a department tree as an immutable record; departmentList and
 * levelDepartmentList hold further nodes of the same type, so a whole tree is reached from one
 * root value.
 */
package com.selmeria.affair.entity

/**
 * As a data class, its equals, hashCode and toString use every property, so they walk through both
 * nested node lists and their cost grows with tree size. Fields typed Any accept any value, but no
 * property here is nullable.
 */
data class DepartmentTreeDTO(
    val alignType: Any,
    val crawlerUserName: String,
    val departmentDesc: String,
    val departmentId: String,
    val departmentList: List<DepartmentTreeDTO>,
    val departmentName: String,
    val deptType: Int,
    val deriveAlignType: Any,
    val deriveDepartmentList: List<Any>,
    val halfDepartmentList: List<Any>,
    val hierarchy: Int,
    val identityTag: Any,
    val ifAuth: Boolean,
    val ifBranchAdminEmpty: Boolean,
    val ifCanAddLevel: Boolean,
    val ifCanViewDetail: Boolean,
    val ifCrawlerMate: Boolean,
    val ifDirect: Boolean,
    val ifDisplace: Boolean,
    val ifHasLoopPost: Boolean,
    val ifLock: Boolean,
    val ifMove: Boolean,
    val ifPartTimePost: Boolean,
    val ifSetHead: Any,
    val ifShowLogo: Boolean,
    val keyList: List<Any>,
    val levelDepartmentList: List<DepartmentTreeDTO>,
    val logo: Any,
    val managementAbnormal: Any,
    val num: Int,
    val orgType: Int,
    val organizationId: String,
    val organizationTypeId: Any,
    val organizationTypeName: Any,
    val personnelType: Int,
    val portraitUrl: Any,
    val postId: String,
    val postList: Any,
    val postName: String,
    val postType: Int,
    val property: Int,
    val rank: Int,
    val rowNum: Int,
    val status: Int,
    val styleType: Int,
    val userId: String,
    val userName: String,
    
    val workGroupList: Any
)
