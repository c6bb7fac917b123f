/*
 * Binds one row per other organisation, showing its name, its post name and its actual attendance
 * time. DateHelper.getMinterToHourH converts factAttendTotalMinute into the time text. All three
 * texts are set to the same grey colour on every bind.
 */
package com.syderen.attendance.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.attendance.bean.OtherOrgsAttendTimeDTO
import com.selmeria.attendance.R
import com.selmeria.utils.DateHelper

class OtherOrgsAttendTimeAdapter(datas: MutableList<OtherOrgsAttendTimeDTO>) :
    BaseQuickAdapter<OtherOrgsAttendTimeDTO, BaseViewHolder>(
        R.layout.attend_item_other_org_attend, datas
    ) {
    override fun convert(holder: BaseViewHolder, item: OtherOrgsAttendTimeDTO) {
        holder.setTextColor(R.id.tv_org_name, context.getColor(R.color.color_black_666666))
            .setTextColor(R.id.tv_post_name, context.getColor(R.color.color_black_666666))
            .setTextColor(R.id.tv_attend_time, context.getColor(R.color.color_black_666666))
            .setText(R.id.tv_org_name, item.orgName)
            .setText(R.id.tv_post_name, item.postName)
            .setText(
                R.id.tv_attend_time,
                DateHelper.getMinterToHourH(item.factAttendTotalMinute)
            )
    }
}
