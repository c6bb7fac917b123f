/*
 * Binds each AttendDateTimeDTO to an attendance row: the organisation and post, the start and end
 * time, the planned duration formatted by DateHelper, and a one-character tag chosen from
 * scheduleType.
 */
package com.selmeria.entry.statistical.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.AttendDateTimeDTO
import com.selmeria.entry.gwy.R
import com.selmeria.utils.DateHelper

class AttendListAdapter : BaseQuickAdapter<AttendDateTimeDTO, BaseViewHolder>(R.layout.item_attend_statistical) {
    override fun convert(holder: BaseViewHolder, item: AttendDateTimeDTO) {

        // With %s, a null field is printed as "null", e.g. "null - Clerk".
        holder.setText(R.id.tv_org_name,String.format("%s - %s",item.userInfo.orgName,item.userInfo.postName))
        holder.setText(R.id.tv_time,String.format("%s - %s",item.startTime,item.endTime))
        holder.setText(R.id.tv_time_count,String.format("(%s)",DateHelper.getMinterToHourH(item.planMinute)))
        // scheduleType values 1 to 5 each get their own tag; any other value, such as 0 or 6,
        // falls to the else tag.
        when(item.scheduleType){
            1->{
                holder.setText(R.id.tv_tag,"排")
            }
            2->{
                holder.setText(R.id.tv_tag,"加")
            }
            3->{
                holder.setText(R.id.tv_tag,"派")
            }
            4->{
                holder.setText(R.id.tv_tag,"假")
            }
            5->{
                holder.setText(R.id.tv_tag,"异")
            }
            else->{
                holder.setText(R.id.tv_tag,"未")
            }
        }
    }


}
