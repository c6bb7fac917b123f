/*
 * Pairs nullable lists of conference groups and contact groups.
 */
package com.selmeria.entry.organization.bean

data class NewContactBean(
    val conferenceGroupList: List<ContactOrgGroupDto>?, //会议列表
    val orgGroupList: List<ContactOrgGroupDto>? //联系人列表
)
