/*
 * List row showing one fixed text, with a divider flag that starts false and item type
 * SINGLE_TEXT.
 */
package com.selmeria.affair.entity.sheet

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmeria.affair.entity.SheetType

class SheetSingleText(val singleText: String) : MultiItemEntity {

    var showDivider: Boolean = false

    override val itemType: Int
        get() = SheetType.SINGLE_TEXT.int
}
