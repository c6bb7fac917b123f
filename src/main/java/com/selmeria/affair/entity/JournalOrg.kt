/*
 * Supplies orgName as its display name; equality and hashCode use orgId only, so objects differing
 * in department or post still match.
 */
package com.selmeria.affair.entity

import android.text.TextUtils
import com.selmeria.widget.GLItemBean

data class JournalOrg(
    var orgName: String,
    var orgId: String,
    var departmentId: String?,
    var departmentName: String?,
    var postId: String?,
    var postName: String?,
) : GLItemBean() {
    /**
     * Declared in the body, so toString skips it and copy resets it to 0.0.
     */
    var balance = 0.0
    override fun getShowName(): String
        = orgName

    override fun equals(other: Any?): Boolean {
        return if (other is JournalOrg) {
            TextUtils.equals(other.orgId, this.orgId)
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return orgId.hashCode()
    }

}
