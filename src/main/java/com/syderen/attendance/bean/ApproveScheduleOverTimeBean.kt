/*
 * Wraps the rows of an overtime-approval list for a multi-type adapter. The type field is the
 * itemType: 0 for a schedule entry, 1 for a remark and 2 for attachments.
 */
package com.syderen.attendance.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmeria.common.entity.Attachment

data class ApproveScheduleOverTimeBean(val type: Int //0：班次申请，1：留言详情,2:附件
                                       , val showHead: Boolean  // 是否显示头
                                       , val createTime: String?
                                       , val data: AppendApproveScheduleDTO? //班次申请
                                       , val remark: String?
                                       , val fileList: List<Attachment>?
) : MultiItemEntity {

    /**
     * Schedule row: the remark and the attachment list stay null.
     */
    constructor(showHead: Boolean, createTime: String?, data: AppendApproveScheduleDTO) : this(0, showHead, createTime, data, null,null)

    //myRemark
    constructor(remark: String?) : this(1, false, null, null, remark,null)

    /**
     * Attachment row: the data and the remark stay null.
     */
    constructor(fileList: List<Attachment>) : this(2, false, null, null, null,fileList)

    /**
     * Each secondary constructor fixes the type, so each one picks the row's item type.
     */
    override val itemType: Int
        get() = type
}
