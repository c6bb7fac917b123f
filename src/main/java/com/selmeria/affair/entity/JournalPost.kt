/*
 * Holds one post record with its own and parent organization, department, post and user
 * identifiers and names, and derives a single display name from them.
 */
package com.selmeria.affair.entity

import android.text.TextUtils
import com.selmeria.widget.GLItemBean

data class JournalPost(
    val departmentId: String,
    val departmentName: String,
    val orgId: String,
    val orgName: String,
    val parentDepartmentId: String,
    val parentDepartmentName: String,
    val parentOrgId: String,
    val parentOrgName: String,
    val parentPostId: String,
    val parentPostName: String,
    val parentUserId: String,
    val parentUserName: String,
    val portraitUrl: String,
    val postId: String,
    val postName: String,
    val userId: String,
    val userName: String,



    ) : GLItemBean() {

    override fun getShowName(): String {
        // The full name needs both postName and departmentName to be non-empty; orgName is not
        // checked, so org "A", department "B" and post "C" give "A-B-C".
        if (!TextUtils.isEmpty(postName) && !TextUtils.isEmpty(departmentName)) {
            return String.format(
                "%s-%s-%s",
                orgName, departmentName, postName
            )
        }

        // If either part is empty, only orgName is shown, so an empty postName gives just "A".
        return orgName
    }
}
