/*
 * Row holding a deduction type and time as integers, shown with the DEDUCTION_DETAIL layout.
 */
package com.selmeria.affair.entity.sheet

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmeria.affair.entity.SheetType

class SheetDeduction(
    var deductionType: Int,
    var deductionTime: Int
) : MultiItemEntity {
    override val itemType: Int get() = SheetType.DEDUCTION_DETAIL.int
}
