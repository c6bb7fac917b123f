package com.selmeria.affair.entity.model

/**
 * The coded settings are raw Ints and attendRate is a String, so callers interpret them. Every
 * field is non-null, so each must be supplied on construction.
 */
data class AttendLeaveRuleSetDTO(
        //核算方式
        val accountMethod: Int,
        //折算规则
        val attendRate: String,
        //清零方式
        val clearMethod: Int,
        //适用部门ids
        val departmentIds: List<String>,
        //是否自动休假审批
        val ifAuto: Boolean,
        //是否进行余额设置
        val ifBalanceSet: Boolean,
        //是否阶梯型
        val ifStages: Boolean,
        //是否开启
        val isOpen: Boolean,
        //规则集
        val leaveProvideSetList: List<LeaveProvideSet>,
        //假种id
        val leaveTypeId: String,
        //单位
        val leaveUnit: Int,
        //名称
        val name: String,
        //组织id
        val orgId: String,
        //是否其他工资
        val otherSalary: Int,
        //属性
        val property: Int,
        //发放规则
        val provideRule: Int,
        //适用区域
        val suitArea: Int,
        //假别
        val type: Int
)
