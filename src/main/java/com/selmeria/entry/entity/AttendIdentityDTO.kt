/*
 * Carries one member's identity as a GLItemBean: their organisation, department and post, plus the
 * parent organisation, department, post and user above them. getShowName uses the showName
 * inherited from the base class when it is non-empty, and otherwise builds a label from the
 * organisation, department and post names.
 */
package com.selmeria.entry.entity

import android.text.TextUtils
import com.selmeria.widget.GLItemBean

//------------- 成员详情数据模型 Start -------------
data class AttendIdentityDTO(
        val blocId: String?,
        val departmentId: String,
        val departmentName: String,
        val deptProperty: Any,
        val evaluationScoreDetailDTOS: List<EvaluationScoreInfo>?,
        val isShow: Any,
        val orgFullName: Any,
        val orgId: String,
        val orgName: String,
        val orgType: Int,
        val parentDepartmentId: String,
        val parentDepartmentName: String,
        val parentOrgId: String,
        val parentOrgName: String,
        val parentPostId: String,
        val parentPostName: String,
        val parentUserId: String,
        val parentUserName: String,
        val portraitUrl: String?,
        val positionType: Any,
        val postId: String,
        val postName: String,
        val userId: String,
        val userName: String) : GLItemBean(){

    override fun getShowName(): String {
        // 未设置显示名时使用 机构/部门/岗位
        return if (!TextUtils.isEmpty(showName)) {
            showName
        } else {
            // For example, orgName "Head", departmentName "Sales" and postName "Lead" give
            // "Head/Sales/Lead".
            orgName+"/"+ departmentName+"/"+postName
        }
    }
}
