/*
 * List row with a toggle whose checked state and right text can change, while description, left
 * label and hint stay fixed; item type SWITCH_BUTTON.
 */
package com.selmeria.affair.entity.sheet

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmeria.affair.entity.SheetType

class SheetSwitchButton(var isCheck:Boolean,val switch_desc:String,val leftText:String,val rightHint:String,var rightText:String) : MultiItemEntity {

    override val itemType: Int
        get() = SheetType.SWITCH_BUTTON.int
}
