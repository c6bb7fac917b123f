/*
 * Binds each NeedDealItem to one row of item_upcoming_list. The type and title go straight into
 * their text views, and the sender line is built from whichever of the post name and user name are
 * present. The update time is shortened before it is shown, and the status and gotopc views are
 * set on every bind.
 */
package com.selmeria.entry.fragment.schedule.upcoming.trivia

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.fragment.model.NeedDealItem
import com.selmeria.entry.gwy.R

class TUpcomingAdaptor :
    BaseQuickAdapter<NeedDealItem, BaseViewHolder>(R.layout.item_upcoming_list) {

    override fun convert(holder: BaseViewHolder, needDealItem: NeedDealItem) {
        holder.setText(R.id.tv_type, needDealItem.typeDesc)
        holder.setText(R.id.tv_title, needDealItem.msgTitle)
        // The sender line uses the fullest form the data allows. If both names are present it
        // shows post and user joined by a dash, then the user alone, then the post alone, and
        // finally the fixed system label. Each form is prefixed with 来自.
        if (!TextUtils.isEmpty(needDealItem.sendPostName) && !TextUtils.isEmpty(needDealItem.sendUserName)) {
            holder.setText(R.id.tv_name, "来自" + needDealItem.sendPostName + " - " + needDealItem.sendUserName)
        } else if (!TextUtils.isEmpty(needDealItem.sendUserName)) {
            holder.setText(R.id.tv_name, "来自" + needDealItem.sendUserName)
        } else if (!TextUtils.isEmpty(needDealItem.sendPostName)) {
            holder.setText(R.id.tv_name, "来自" + needDealItem.sendPostName)
        } else {
            holder.setText(R.id.tv_name, "来自系统")
        }

        // A value longer than 10 characters shows the characters from index 5 up to index 16, so
        // its first five characters are dropped; a shorter value is shown unchanged.
        if (needDealItem.updateTime.length > 10) {
            val mDateTime = needDealItem.updateTime.substring(5, 16)
            holder.setText(R.id.tv_time, mDateTime)
        } else {
            holder.setText(R.id.tv_time, needDealItem.updateTime)
        }
        // The status view is set visible on every bind, so a recycled row cannot keep an earlier
        // visibility.
        holder.setVisible(R.id.tv_status, true)
        when (needDealItem.bizType) {
            100, 109, 110 -> holder.setGone(R.id.gotopc, true)
            102, 103, 104, 105, 106 -> holder.setGone(R.id.gotopc, true)
            701, 702, 703, 704 -> holder.setGone(R.id.gotopc, true)
            else -> holder.setGone(R.id.gotopc, true)
        }
    }
}
