package com.selmeria.affair.entity

/**
 * 合同类
 *
 */
data class ContractNo(
    //ID
    val id: String,
    //合同编号
    val contractNumber: String,
    //委托部门
    val mandator: String,
    //实施部门ID
    val performDepartmentId: String,
    //实施部门
    val performDepartmentName: String,
    //项目名称
    val projectName: String
)
