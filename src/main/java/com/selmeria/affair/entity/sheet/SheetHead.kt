/*
 * Header row with a title and tag; equality uses both, and the one-argument constructor leaves tag
 * empty.
 */
package com.selmeria.affair.entity.sheet

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmeria.affair.entity.SheetType

data class SheetHead(
    var title: String, val tag: String
) : MultiItemEntity {
    constructor(title: String) : this(title, "")

    override val itemType: Int get() = SheetType.HEAD.int
}
