package com.selmeria.affair.entity

/**
 * 获取项目检查信息do
 */
data class ProjectCheckInfo(
        val orgId: String,                  //部门id
        val postId: String,                 //职务id
        val projectAddress: String,         //项目地址
        val projectContractId: String,      //项目合同id
        val projectContractName: String,    //项目合同名称
        val projectName: String,            //项目名称
        val projectNumber: String,          //项目编号
        val projectStaffing: String         //项目人员
)
