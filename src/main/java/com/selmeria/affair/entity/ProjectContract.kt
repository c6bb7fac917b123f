package com.selmeria.affair.entity

import com.selmeria.common.entity.StaffAttachment

/**
 * 获取项目合同列表返回的实体
 */
data class ProjectContract(
        val orgId: String,                      //部门id
        val postId: String,                     //职务id
        val projectAddress: String,             //项目地址
        val projectContractId: String,          //合同id
        val projectContractName: String,        //合同名称
        val projectName: String,                //项目名称
        val projectNumber: String,              //项目编号
        val projectStaffing: List<StaffAttachment>,    //相关人员列表
)
