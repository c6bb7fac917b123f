/*
 * Holds one inspection record as an immutable data class. Times, users and posts are kept as plain
 * strings, and its steps are kept in a mutable ArrayList of Step.
 */
package com.selmeria.affair.entity

import java.util.ArrayList

data class InspectInfo(
    val buildingId: Int,
    val buildingNum: String,
    val createTime: String,
    val createUserId: String,
    val deleteFlag: Int,
    val inspectId: Int,
    val launchDepartmentName: String,
    val launchOrgName: String,
    val launchPostId: String,
    val launchPostName: String,
    val launchUserName: String,
    val orgId: String,
    val projectId: String,
    val publicData: String,
    val publicNum: String,
    val roomData: String,
    val roomNums: String,
    val status: Int,
    val stepList: ArrayList<Step>,
    val updateTime: String
)
