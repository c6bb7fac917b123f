package com.selmeria.affair.entity

import com.selmeria.common.entity.Attachment

import java.util.ArrayList

/**
 * description：请假销假入参
 */
class LeaveBackDTO(
    /**
     * 请假id
     */
    val leaveId:Int,

    /**
     * 销假原因
     */
    val remark:String,

    /**
     * 销假时间段集合
     */
    val dateList: ArrayList<LeaveBackDate>?,

    /**
     * 附件集合
     *     @param realname: 文件名称

    @param path: 文件路径
     */
    val attachmentList:ArrayList<Attachment>?
)
