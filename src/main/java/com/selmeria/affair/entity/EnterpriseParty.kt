package com.selmeria.affair.entity

/**
 * 党员组织管理实体
 */

data class EnterpriseParty(
    val createTime: String, // 建党日期
    val createType: String, // 党员组织：党员组织类型（1：党委，2：总支，3：支部，4：党员小组，5：联合党支部）
    val legalPersonParty: Boolean, // 是否法人党：0：普通党员，1：法人党
    val orgPartySystem: String, // 支部体制
    val partyNumbers: Int // 支部党员数
)
