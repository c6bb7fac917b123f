/*
 * Immutable organization record that plugs into the GLItemBean base so it can be listed by name.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

data class OrgData(
        val admin: Boolean,
        val createOrgId: String,
        val logo: String,
        val orgId: String,
        val orgName: String,
        val orgShortName: String,
        val type: String,
        val upOrgId: String,
        val upOrgName: String
) : GLItemBean() {
    /**
     * Returns the full orgName, not orgShortName.
     */
    override fun getShowName(): String
        = orgName
}
