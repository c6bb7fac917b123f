/*
 * Receive-method row holding the chosen option plus address, person, phone and email, all
 * nullable, and shown with the RECEIVE_TYPE layout.
 */
package com.selmeria.affair.entity.sheet

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmeria.affair.entity.SheetType
import com.selmeria.widget.GLItemDefaultBean

class SheetReceiveType(
    var receiveType: GLItemDefaultBean?,
    val tag: String?,
    var address: String?,
    var person: String?,
    var phone: String?,
    var email: String?
) : MultiItemEntity {
    override val itemType: Int get() = SheetType.RECEIVE_TYPE.int
}
