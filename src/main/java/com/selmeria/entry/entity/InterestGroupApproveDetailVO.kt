/*
 * Holds an interest group's approval detail: its name, description, cover and type, the launcher
 * and launch time, a suggestion, and fixed and blocked member lists.
 */
package com.selmeria.entry.entity

data class InterestGroupApproveDetailVO(
    val blockedMembers: List<UserDTO>,
    val coverUrl: String,
    val fixedMembers: List<UserDTO>,
    val groupDesc: String,
    val groupName: String,
    val groupType: String,
    val interestGroupId: String,
    val launchTime: String,
    val launchUserName: String,
    val launchUserPost: String,
    val suggestion: String
)
