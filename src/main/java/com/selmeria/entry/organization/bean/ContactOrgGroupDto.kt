/*
 * Holds one contact group node that nests child groups and member users, forming a recursive tree.
 */
package com.selmeria.entry.organization.bean

/**
 * Both nested lists are nullable, so a leaf may carry null.
 */
data class ContactOrgGroupDto(
    val category: Int,//分类
    val childrenList: MutableList<ContactOrgGroupDto>?,
    val deptId: String,
    val deptName: String,
    val id: String,
    val jid: String,
    val name: String,
    val orgId: String,
    val orgShortName: String,
    val portraitUrl: String,
    val type: Int,
    val userList: List<User>?,
    val userNumber: Int,//联系人人数
)
