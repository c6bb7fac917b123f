/*
 * Row model for a multi-type list adapter: a fixed left label with an editable right value,
 * reported as the RIGHT_EDIT_TEXT view type.
 */
package com.selmeria.affair.entity.sheet

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmeria.affair.entity.SheetType

data class SheetRightEdit(val leftString: String,
                          val hint: String,
                          val tag: String,
                          var isShowRequired: Boolean? = false,
                          var inputType: Int? = null
) :
        MultiItemEntity {
    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it.
     */
    var rightString: String = ""
    override val itemType: Int get() = SheetType.RIGHT_EDIT_TEXT.int
}
