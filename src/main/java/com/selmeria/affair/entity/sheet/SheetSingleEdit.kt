/*
 * List row for one editable field: a hint, mutable text and a tag, with its item type fixed at
 * SINGLE_EDIT.
 */
package com.selmeria.affair.entity.sheet

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmeria.affair.entity.SheetType

data class SheetSingleEdit(var hint: String, var text: String, val tag: String) : MultiItemEntity {

    override val itemType: Int
        get() = SheetType.SINGLE_EDIT.int
}
