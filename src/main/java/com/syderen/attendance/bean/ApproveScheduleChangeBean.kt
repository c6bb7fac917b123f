/*
 * Builds the rows of a multi-type list. Rows with itemType 2 carry a schedule-change detail and
 * its creation time, and rows with itemType 1 carry only a remark.
 */
package com.syderen.attendance.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ApproveScheduleChangeBean(val showHead: Boolean  // 是否显示头
                                     , val remark: String?
                                     , val createTime: String?
                                     , var data: ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean? //班次申请
                                     , override val itemType: Int
) : MultiItemEntity {

    //myRemark
    var remarkString: String? = null

    var isDelete = false

    /**
     * Detail row: the remark stays null and the itemType is fixed at 2.
     */
    constructor(data: ScheduleApprovalListBean.AttendApplyInfoUIDTOSBean.AttendApplyScheduleDetailUIDTOSBean, createTime: String?, showHead: Boolean) : this(showHead, null, createTime, data, 2)

    //myRemark
    constructor(remark: String?) : this(false, remark, null, null, 1)

    /**
     * Remark row that also stores a second string, because the primary constructor has no
     * remarkString parameter.
     */
    constructor(remark: String?,remarkString: String) : this(false, remark, null, null, 1){
        this.remarkString = remarkString
    }
}
