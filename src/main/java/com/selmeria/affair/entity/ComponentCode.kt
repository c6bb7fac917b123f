package com.selmeria.affair.entity

/**
 * 操作权限编码
 */
object ComponentCode {

    /**
     * 审批意见权限编码
     */
    const val OPERATE_APPROVE_REMARK = "OPERATE_APPROVE_REMARK";

    /**
     * 请假审批中的 行政审批意见的权限编码
     */
    const val OPERATE_LEAVE_ADMINISTRATION_REMARK = "OPERATE_LEAVE_ADMINISTRATION_REMARK"

    /**
     * 请假审批中的 领导审批意见的权限编码
     */
    const val OPERATE_LEAVE_LEADER_APPROVE = "OPERATE_LEAVE_LEADER_APPROVE"

    /**
     * 请假审批中的 经管领导审批意见的权限编码
     */
    const val OPERATE_LEAVE_MANAGE_APPROVE = "OPERATE_LEAVE_MANAGE_APPROVE"

    /**
     * 请假审批中的 总裁审批意见的权限编码
     */
    const val OPERATE_LEAVE_CHAIRMAN_APPROVE = "OPERATE_LEAVE_CHAIRMAN_APPROVE"

    /**
     * 用印审批中的 审批意见权限编码
     */
    const val OPERATE_AFFIX_SEAL_APPROVAL_REMARK = "OPERATE_AFFIX_SEAL_APPROVAL_REMARK"

}
