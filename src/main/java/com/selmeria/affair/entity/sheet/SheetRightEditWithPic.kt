/*
 * Row model pairing an editable right-side text with photo attachments. It extends SheetPic and
 * passes the attachment list, description, type, photo fragment and tag up to that base. It
 * reports the RIGHT_EDIT_TEXT_WITH_PIC view type.
 */
package com.selmeria.affair.entity.sheet

import com.selmeria.affair.entity.SheetType
import com.selmeria.common.entity.Attachment
import com.selmeria.common.fragment.PhotoFragment

import java.util.ArrayList

data class SheetRightEditWithPic(val leftString: String,
                                 var rightString: String,
                                 val hint: String,
                                 override val tag: String,
                                 override var attachList: ArrayList<Attachment>?,
                                 override val desc: String,
                                 override val type: Int,
                                 override var fragment: PhotoFragment?,
                                 val item: Any
) :
        SheetPic(attachList, desc, type, fragment, tag) {

    /**
     * Starts the right text empty and passes an empty string as item, so item is never null.
     */
    constructor(leftString: String, hint: String, tag: String, attachList: ArrayList<Attachment>?, desc: String, type: Int, fragment: PhotoFragment?) :
            this(leftString, "", hint, tag, attachList, desc, type, fragment, "")

    /**
     * Same as the constructor above but keeps the caller's item; the right text still starts
     * empty.
     */
    constructor(leftString: String,hint: String,tag: String,attachList: ArrayList<Attachment>?,desc: String,type: Int,fragment: PhotoFragment?, item: Any):
            this(leftString, "", hint, tag, attachList, desc, type, fragment, item)

    /**
     * Overrides the base item type so the adapter picks the edit-with-picture layout.
     */
    override val itemType: Int get() = SheetType.RIGHT_EDIT_TEXT_WITH_PIC.int
}
