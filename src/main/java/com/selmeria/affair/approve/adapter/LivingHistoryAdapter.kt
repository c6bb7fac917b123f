/*
 * Binds each past live session into item_living_history_list. A row shows the poster as avatar,
 * then the title, topic, host, a time and the view count, plus the first tag and a status badge
 * picked from liveStatus.
 */
package com.selmeria.affair.approve.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.R
import com.selmeria.affair.entity.LivingHistoryBean
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

class LivingHistoryAdapter(
    list: MutableList<LivingHistoryBean>?
) :
    BaseQuickAdapter<LivingHistoryBean, BaseViewHolder>(
        R.layout.item_living_history_list,
        list
    ) {

    override fun convert(holder: BaseViewHolder, item: LivingHistoryBean) {
        val headView = holder.getView<HeadView>(R.id.iv_record_pc)
        AvatarHelper.getInstance()
            .displayAvatar(item.posterUrl, item.hostUserName, item.hostPostId, headView.headImage, false)
        holder.setText(R.id.tv_tittle, item.name)
        holder.setText(R.id.tv_content, item.topic)
        holder.setText(R.id.tv_org, item.hostPostName + "-" + item.hostUserName)
        // The recording start time is shown when present; when it is null or empty, the liveTime
        // value is shown instead.
        holder.setText(R.id.tv_time, if (TextUtils.isEmpty(item.recordStartTime)) item.liveTime else item.recordStartTime)
        // Concatenating with an empty string turns the count into text. setText then uses the
        // CharSequence overload instead of treating the number as a string resource id.
        holder.setText(R.id.tv_see_number, "" + item.viewPeopleSize)

        val tagList = item.tagList
        // Only the first tag is shown. Clearing the text otherwise stops a recycled row from
        // keeping another session's tag.
        if (tagList != null && tagList.isNotEmpty()) {
            holder.setText(R.id.tv_tag, tagList[0].tagName)
        } else {
            holder.setText(R.id.tv_tag, "")
        }

        val tv_tag_status = holder.getView<TextView>(R.id.tv_tag_status)
        when (item.liveStatus) {
            // 未开始, 直播中, 回放
            0 -> {
                tv_tag_status.text = "未开始"
                tv_tag_status.setBackgroundResource(R.drawable.bg_tv_tag_dark_4e5969)
            }
            1 -> {
                tv_tag_status.text = "直播中"
                tv_tag_status.setBackgroundResource(R.drawable.bg_tv_tag_blue)
            }
            2 -> {
                tv_tag_status.text = "回放"
                tv_tag_status.setBackgroundResource(R.drawable.bg_tv_record)
            }
            else -> {
                tv_tag_status.text = ""
            }
        }
    }
}
