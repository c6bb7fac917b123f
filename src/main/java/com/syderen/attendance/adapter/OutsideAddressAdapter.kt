/*
 * Shows each outside point of a schedule detail as a numbered middle-address line, using the
 * layout and ids from com.sk.weichat.R.
 */
package com.syderen.attendance.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.ScheduleDetailBean
import com.sk.weichat.R

class OutsideAddressAdapter(list: MutableList<ScheduleDetailBean.AttendApplyScheduleDetailDTOSBean.AttendApplyScheduleOutsideDTOListBean>?) :
    BaseQuickAdapter<ScheduleDetailBean.AttendApplyScheduleDetailDTOSBean.AttendApplyScheduleOutsideDTOListBean, BaseViewHolder>(R.layout.item_outside_address, list) {

    override fun convert(
        holder: BaseViewHolder,
        item: ScheduleDetailBean.AttendApplyScheduleDetailDTOSBean.AttendApplyScheduleOutsideDTOListBean
    ) {
        // Numbering is one-based from the adapter position, so the first row reads "中间地址1:"
        // followed by its start location name.
        holder.setText(R.id.tv_address, "中间地址" + (holder.adapterPosition + 1) + ":" + item.startLocationName)
    }

}
