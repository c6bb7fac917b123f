/*
 * Row model for a sheet list with a fixed left label, an editable right text and photo
 * attachments; the attachment list, description, type, fragment and tag are passed up to SheetPic.
 */
package com.selmeria.affair.entity.sheet

import com.selmeria.affair.entity.SheetType
import com.selmeria.common.entity.Attachment
import com.selmeria.common.fragment.PhotoFragment

data class SheetRightTextWithPic(
        val leftString: String,
        var rightString: String,
        val hint: String,
        override val tag: String,
        override var attachList: ArrayList<Attachment>?,
        override val desc: String,
        override val type: Int,
        override var fragment: PhotoFragment?,
        val item:Any ) : SheetPic(attachList, desc, type,fragment,tag) {

    /**
     * Starts rightString empty and stores an empty string as item, because item is a non-null Any.
     */
    constructor(
            leftString: String,
            hint: String,
            tag: String,
            attachList: ArrayList<Attachment>?,
            desc: String,
            type: Int,
            fragment: PhotoFragment?) : this(leftString, "", hint, tag, attachList, desc, type, fragment,"");

    constructor(
            leftString: String,
            hint: String,
            tag: String,
            attachList: ArrayList<Attachment>?,
            desc: String,
            type: Int,
            fragment: PhotoFragment?,
            item:Any) : this(leftString, "", hint, tag, attachList, desc, type, fragment,item);

    /**
     * The row kind is fixed for this class, whatever value the type constructor argument carries.
     */
    override val itemType: Int
        get() = SheetType.RIGHT_TEXT_WITH_PIC.int;
}
