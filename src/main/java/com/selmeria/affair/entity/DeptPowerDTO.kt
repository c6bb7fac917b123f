package com.selmeria.affair.entity

/**
 * 部门和权限
 */
data class DeptPowerDTO(
        var orgId: String?,
        var orgName: String?,
        var departmentId: String,
        var departmentName: String,
        var adminAuth: Boolean,
        var manageAuth: Boolean,
        var workGroupList: MutableList<WorkGroupList>?,
        var postList: MutableList<PostList>?,
        var deptList: List<DeptPowerDTO>,
        var userList: List<UserDTO>
) {
    //岗位组是否全部选中
    var isPostIsChecked = false
    //职务组是否全部选中
    var isWorkGroupIsChecked = false
    //是否选中
    @JvmField
    var isChecked = true
    //是否全选
    var isAllChecked = true
}
