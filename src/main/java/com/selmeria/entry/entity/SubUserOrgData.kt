/*
 * Organization record that can be used wherever a GLItemBean is expected.
 */
package com.selmeria.entry.entity

import com.selmeria.widget.GLItemBean

class SubUserOrgData(
    val admin: Boolean,
    val createOrgId: String,
    val logo: String,
    val orgId: String,
    val orgName: String,
    val orgShortName: String,
    val type: Int,
    val upOrgId: String,
    val upOrgName: String
) : GLItemBean() {
    /**
     * The displayed label is orgShortName, not orgName.
     */
    override fun getShowName(): String {
        return orgShortName
    }
}
