/*
 * Groups a user's identity, organisation and department with an apply remark, date, appendix items
 * and poster entries.
 */
package com.selmeria.affair.entity

import java.util.ArrayList

data class LeaveUserData(
    val appendix: ArrayList<Appendix>,
    val applyRemark: String,
    val date: Long,
    val deptId: Any,
    val deptName: Any,
    val orgId: String,
    val postList: List<UserPoster>,
    val userId: String,
    val userName: String
){

}
