/*
 * Picture row holding attachments, a description, type, tag and an optional PhotoFragment; it is
 * open so that the pay and recover detail rows reuse these fields.
 */
package com.selmeria.affair.entity.sheet

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmeria.affair.entity.SheetType
import com.selmeria.common.entity.Attachment
import com.selmeria.common.fragment.PhotoFragment

/**
 * 图片
 */
open class SheetPic(
    open var attachList: ArrayList<Attachment>?,
    open val desc: String,
    open val type: Int,
    open var fragment: PhotoFragment?,
    open val tag: String,
) : MultiItemEntity {
    /**
     * Starts false for each new instance.
     */
    var isGenerated = false

    override val itemType: Int get() = SheetType.PIC_VIEW.int
}
