/*
 * Binds meeting search results. The search key is highlighted in each meeting name, and the row
 * shows the organizer and start time. Clicking a row routes to the meeting detail screen.
 */
package com.selmeria.entry.organization.adapter

import android.annotation.SuppressLint
import android.text.Html
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.contacts.bean.MeettingDetailBean
import com.selmeria.entry.gwy.R

class SearchMeetAdapter(private val searchKey: String) : BaseQuickAdapter<MeettingDetailBean, BaseViewHolder>(R.layout.item_item_search_meet, null) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MeettingDetailBean) {
        var nameInfo = item.name
        // Wraps every exact, case-sensitive match of the key in a font tag, which Html.fromHtml
        // then renders. For example, key "周" turns "周会" into a colored "周" followed by "会". A
        // blank key leaves the name unchanged.
        if(!searchKey.isBlank()){
            nameInfo = nameInfo!!.replace(searchKey, "<font color='#1D6FF5'>$searchKey</font>")
        }
        holder.setText(R.id.tv_meet, Html.fromHtml(nameInfo))
                .setText(com.selmeria.affair.R.id.tv_meet_desc, "会议组织：${item.organizer.name}")
                .setText(com.selmeria.affair.R.id.tv_meet_time, item.startTime)

        holder.itemView.setOnClickListener {
            // The meeting id is passed under the extra key "data".
            ARouter.getInstance().build("/meet/meetDetail").withString("data", item.id).navigation()
        }
    }

}
