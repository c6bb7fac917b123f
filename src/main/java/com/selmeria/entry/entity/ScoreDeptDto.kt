/*
 * A scoring department with its users, shown in a GLItemBean list.
 */
package com.selmeria.entry.entity

import com.selmeria.widget.GLItemBean

data class ScoreDeptDto(
    val departmentId: String,
    val departmentName: String,
    val orgId: String,
    val orgName: String,
    val userList: List<User>
):GLItemBean(){
    override fun getShowName(): String {
       // The label joins organization and department names, e.g. "HQ - Sales".
       return "$orgName - $departmentName"
    }
}
