package com.selmeria.affair.entity.sheet

/**
 * 表单状态
 */
enum class SheetRecoverStatus(val int: Int) {
    /**
     * 申请
     */
    APPLY(1),

    /**
     * 核定单据
     */
    CHECK_BILL(2),

    /**
     * 初审
     */
    APPROVE(3),

    /**
     * 记账
     */
    BOOKKEEPING(4),

    /**
     * 终审
     */
    FINAL_APPROVE(5),
}
