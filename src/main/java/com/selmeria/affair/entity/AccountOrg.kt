/*
 * Organisation option usable as a GLItemBean; the no-argument constructor builds an entry named 全部
 * with an empty orgId and type 0.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

data class AccountOrg(
    val admin: Boolean,
    val createOrgId: Any?,
    val joinTime: Any?,
    val logo: Any?,
    val orgId: String,
    val orgName: String,
    val orgNature: Any?,
    val orgShortName: String, //简写
    val type: Int,
    val upOrgId: Any?,
    val upOrgName: Any?
) : GLItemBean() {
    // Placeholder entry standing for "all organisations"
    constructor() : this(false, null, null, null, "", "全部", null, "全部", 0, null, null)

    /**
     * Shows orgName, not orgShortName; the placeholder shows 全部 either way.
     */
    override fun getShowName(): String = orgName
}
