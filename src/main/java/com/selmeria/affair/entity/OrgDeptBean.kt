/*
 * Immutable department record adapted to GLItemBean; orgId and orgName are untyped Any values.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

data class OrgDeptBean(
        val deptId: String,
        val deptName: String,
        val keyList: List<String>,
        val orgId: Any,
        val orgName: Any,
        val parentId: String,
        val property: Int
) : GLItemBean() {
    /**
     * The label comes from deptName.
     */
    override fun getShowName(): String
        = deptName
}
