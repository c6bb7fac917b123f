/*
 * Stateless row whose only job is to report the DIVIDER item type.
 */
package com.selmeria.affair.entity.sheet

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmeria.affair.entity.SheetType

class SheetDivider : MultiItemEntity {
    override val itemType: Int get() = SheetType.DIVIDER.int
}
