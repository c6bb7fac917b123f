/*
 * Wraps either an attendance date (type 1) or a dispatch detail (type 2) as a multi-item entity
 * whose itemType returns type.
 */
package com.syderen.attendance.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class DispatchMultiBean(
    val type: Int,
    val attendDate: String?,
    val bean: DispatchDetailBean.AttendDispatchDetailDTOSBean?
) : MultiItemEntity {

    constructor(attendDate: String?) : this(1, attendDate, null)


    constructor(bean: DispatchDetailBean.AttendDispatchDetailDTOSBean?) : this(2, null, bean)

    override val itemType: Int
        get() = type
}
