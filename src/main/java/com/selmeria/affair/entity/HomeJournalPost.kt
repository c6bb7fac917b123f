/*
 * Carries one user's organization, department and post details as a parcelable list item, and
 * builds the label shown for it.
 */
package com.selmeria.affair.entity

import android.os.Parcelable
import android.text.TextUtils
import com.selmeria.widget.GLItemBean
import kotlinx.parcelize.Parcelize

/**
 * 首页日志 岗位信息
 */
@Parcelize
data class HomeJournalPost(
          val deptId: String,
          val deptName: String,
          val orgId: String,
          val orgName: String,
          val orgShortName: String,
          val postId: String,
          val postName: String,
          val userId: String,
          val userName: String
) : GLItemBean(), Parcelable {
    // 部门和岗位都有值时显示 "组织-部门-岗位"，否则只显示组织名
    override fun getShowName(): String {
        // TextUtils.isEmpty is true for both null and empty strings; for example orgName "A",
        // deptName "B", postName "C" gives "A-B-C", while an empty deptName gives just "A".
        if (!TextUtils.isEmpty(postName) && !TextUtils.isEmpty(deptName)) {
            return String.format("%s-%s-%s", orgName, deptName, postName)
        }
        return orgName
    }
}
