package com.selmeria.affair.entity.sheet

/**
 * 报销状态类型
 */
enum class SheetPayDetailStatus(val int: Int) {
    /**
     * 申请金额
     */
    APPLY(1),

    /**
     * 核定钱
     */
    CHECK_BILL(2),

    /**
     * 初审金额
     */
    APPROVE(3),

    /**
     * 核实金额
     */
    BOOKKEEPING(4),

    /**
     * 审批金额
     */
    FINAL_APPROVE(5),
}
