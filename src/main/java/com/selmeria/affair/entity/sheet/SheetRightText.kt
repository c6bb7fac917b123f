/*
 * Row model for a right-side text cell in a multi-type list, reported as the RIGHT_TEXT_VIEW view
 * type. Besides the label, value, tag and action type set at construction, it carries mutable
 * option lists and selected values of several kinds, such as items, journal posts, service types,
 * bill type and calendars.
 */
package com.selmeria.affair.entity.sheet

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmeria.affair.entity.JournalPost
import com.selmeria.affair.entity.ServiceType
import com.selmeria.affair.entity.SheetType
import com.selmeria.widget.GLItemBean
import com.selmeria.widget.GLItemDefaultBean

import java.util.Calendar

/**
 * A plain class rather than a data class, so two rows compare by identity.
 */
class SheetRightText(val leftString: String,
                     var rightString: String,
                     val tag: String,
                     val actionType: Int,
                     var isShowRightImg: Boolean? = false,
                     var isShowRequired: Boolean? = false
) :
        MultiItemEntity {
    /**
     * All of these start null and are assigned after construction, outside the constructor
     * parameters.
     */
    var data: List<GLItemBean>? = null
    var journalPost: List<JournalPost>? = null
    var serviceTypeList: List<ServiceType>? = null
    var selectBillType: GLItemDefaultBean? = null
    var selectData: GLItemBean? = null
    var selectServiceType: ServiceType? = null
    var selectJournalPost: JournalPost? = null
    var selectCalendar: Calendar? = null
    var otherCalendar: Calendar? = null
    var extraData: Any? = null
    var leaveTypeId: String? = null

    override val itemType: Int get() = SheetType.RIGHT_TEXT_VIEW.int
}
