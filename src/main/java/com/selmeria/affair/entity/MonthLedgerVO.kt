package com.selmeria.affair.entity

/**
 * @功能Function : 月度台账对象
 */
data class MonthLedgerVO(
        var amount: Double? = null,
        val date: String? = null,
        val deptSetCode: String? = null,
        var deptSetId: String? = null,
        var deptSetName: String? = null,
        val fieldName: String? = null,
        val id: Int? = null,
        var list: List<MonthLedgerVO>? = null,
        val orgId: String? = null,
        val setCode: String? = null,
        var setId: String? = null,
        var setName: String? = null,
        val type: Int? = null
)
