/*
 * Models a department as a tree node for the adapter library's node lists, and makes it
 * serializable.
 */
package com.selmeria.entry.entity

import com.chad.library.adapter.base.entity.node.BaseNode
import java.io.Serializable

data class Dept(
    val deptId: String, //部门Id
    val deptName: String,//部门名称
    val orgName: String,//工作组织名称
    override val childNode: MutableList<BaseNode>? //下面子节点
) : BaseNode(), Serializable
