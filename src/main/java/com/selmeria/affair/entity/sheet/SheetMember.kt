/*
 * Wraps one MemberData so that a member appears as a MEMBER row in the sheet list.
 */
package com.selmeria.affair.entity.sheet

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmeria.affair.entity.MemberData
import com.selmeria.affair.entity.SheetType

class SheetMember(var memberData: MemberData) : MultiItemEntity {
    override val itemType: Int get() = SheetType.MEMBER.int
}
