/*
 * Holds one department approval record as a data class: submitter details, post counts, execute
 * posts, work groups and logs, plus a mutable checked flag.
 */
package com.selmeria.affair.entity

/**
 * The attend set and both execute post lists are nullable, so readers must handle null; the other
 * lists are non-null but may be empty.
 */
data class DepartmentApproveDTO(
        val approveId: String,
        val approveIds: List<String>,
        val baseInfo: BaseInfo,
        val blocId: String,
        val departmentAttendSet: DepartmentAttendSet?,
        val departmentId: String,
        val displacePostNum: Int,
        val executePostList: List<ExecutePost>?,
        val executePostInfoList: List<ExecutePostInfoDTO>?,
        val hierarchy: Int,
        val ifPostEdit: Boolean,
        val ifWorkGroupEdit: Boolean,
        val logList: List<Log>,
        val mainPostNum: Int,
        val multipleDepartmentGroupSetList: Any,
        val partTimePostNum: Int,
        val planId: String,
        val property: Int,
        val relationPostNum: Int,
        val status: Int,
        val submitDepartmentName: String,
        val submitOrgName: String,
        val submitPostName: String,
        val submitTime: String,   //提交审核时间
        val submitUserName: String,  //提交人名称
        val totalPostNum: Int,
        val workGroupList: List<WorkGroupDTO>
) {
    /**
     * Declared in the body, so generated equals, hashCode, toString and copy ignore it, and a copy
     * starts unchecked.
     */
    var checked: Boolean = false //是否checked
}
