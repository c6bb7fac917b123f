/*
 * Binds a topic row with its name and creation time. Status 5 shows a drop label and a grey name,
 * and the unread marker is hidden once isRead is 1.
 */
package com.selmeria.affair.topic.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.Records

class TopicOfficeListAdapter :
    BaseQuickAdapter<Records, BaseViewHolder>(R.layout.affair_item_topic_office, null) {

    override fun convert(holder: BaseViewHolder, item: Records) {
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_date, item.createTime)
        // Both branches set the label visibility and the name colour because holders are reused;
        // setting them in only one branch would carry a previous row's look over.
        if (item.status == 5) {
            holder.setGone(R.id.tv_drop, false)
            holder.getView<TextView>(R.id.tv_name)
                .setTextColor(context.getColor(R.color.color_86909c))
        } else {
            holder.setGone(R.id.tv_drop, true)
            holder.getView<TextView>(R.id.tv_name)
                .setTextColor(context.getColor(R.color.color_black_1D2129))
        }
        holder.setGone(R.id.iv_unread, item.getIsRead() == 1)
    }
}
