/*
 * Lists past votes. Every row shows the status 已结束 on a grey card, the title and description, and
 * createTime reformatted for display. Tapping a row opens the vote detail route with voteId.
 */
package com.selmeria.entry.charmber.vote.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.VoteResultHistoryVO
import com.selmeria.entry.gwy.R
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils

class VoteHistoryAdapter : BaseQuickAdapter<VoteResultHistoryVO, BaseViewHolder>(R.layout.item_vote_list_his, null) {

    override fun convert(holder: BaseViewHolder, item: VoteResultHistoryVO) {
        val cardViewStatus = holder.getView<CardView>(R.id.layout_status)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        tvStatus.text = "已结束"
        cardViewStatus.setCardBackgroundColor(Color.parseColor("#C2C2C2"))

        holder.setText(R.id.tv_vote_name, item.title)
            .setText(R.id.tv_vote_start_time, item.description)
            .setText(
                R.id.tv_vote_end_time, DateHelper.formatDate(
                    item.createTime, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"
                )
            )

        holder.itemView.setOnClickListener {
            // Taps that isFastClick rejects are ignored, so a rapid double tap opens the detail
            // only once.
            if (ViewUtils.isFastClick()) return@setOnClickListener
            ARouter.getInstance().build("/vote/vote_detail")
                .withString("id", item.voteId).navigation()
        }
    }
}
