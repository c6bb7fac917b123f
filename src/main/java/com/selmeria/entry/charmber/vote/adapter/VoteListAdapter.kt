/*
 * Renders each vote summary into an item_vote_list card. The status code picks the badge text, the
 * badge colour and which time or count pair is shown. For statuses 0 and 1 it shows the time left
 * until start or end, taken from the clock at bind time, and calls listener.refresh() once that
 * moment has passed so the host can reload. Tapping a card opens the detail route with the vote
 * id, except for status 0, which only shows a toast.
 */
package com.selmeria.entry.charmber.vote.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.VoteInfoVO
import com.selmeria.entry.gwy.R
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils

/**
 * The listener is called from inside convert, so it can fire during binding, once for each bound
 * row whose time has passed.
 */
class VoteListAdapter(
    private val listener: RefreshListener
) : BaseQuickAdapter<VoteInfoVO, BaseViewHolder>(R.layout.item_vote_list, null) {

    override fun convert(holder: BaseViewHolder, item: VoteInfoVO) {
        val layoutStatus = holder.getView<CardView>(R.id.layout_status)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        holder.setText(R.id.tv_vote_name, item.title)
            .setText(R.id.tv_vote_start_post, item.launchUserName.toString())
        // Any status other than 0 to 3 sets none of the status, time or count views in this
        // holder.
        when (item.status) {
            0 -> { //未开始
                tvStatus.text = "未开始"
                layoutStatus.setCardBackgroundColor(Color.parseColor("#40D26F"))
                holder.setText(R.id.tv_vote_start_time_title, "开始时间")
                    .setText(R.id.tv_vote_start_time, DateHelper.formatDate(item.startTime,"yyyy-MM-dd HH:mm:ss","MM月dd日 HH:mm"))
                    .setText(R.id.tv_vote_end_time_title, "距离开始")
                // The difference is in milliseconds, for example a start at 10:00:00 read at
                // 09:58:30 gives 90000. It turns negative once the start time has passed.
                val diff = DateHelper.formatDateString("yyyy-MM-dd HH:mm:ss",item.startTime).time - System.currentTimeMillis()
                holder.setText(R.id.tv_vote_end_time, DateHelper.getFormatHourMinuteSecs(diff))
                // Nothing here runs on a timer, so this check and the countdown text update only
                // when the row is bound again.
                if (diff<0) {
                    listener.refresh()
                }
            }
            1 -> { //去投票
                tvStatus.text = "去投票"
                layoutStatus.setCardBackgroundColor(Color.parseColor("#6D96FF"))
                holder.setText(R.id.tv_vote_start_time_title, "截止时间")
                    .setText(R.id.tv_vote_start_time, DateHelper.formatDate(item.endTime,"yyyy-MM-dd HH:mm:ss","MM月dd日 HH:mm"))
                    .setText(R.id.tv_vote_end_time_title, "剩余时间")
                // Same computation as status 0, but measured against the end time.
                val diff = DateHelper.formatDateString("yyyy-MM-dd HH:mm:ss",item.endTime).time - System.currentTimeMillis()
                holder.setText(R.id.tv_vote_end_time,DateHelper.getFormatHourMinuteSecs(diff))
                if (diff<0) {
                    listener.refresh()
                }
            }
            // Once voted, the second pair shows the participant count instead of a countdown.
            2 -> { //已投票
                tvStatus.text = "已投票"
                layoutStatus.setCardBackgroundColor(Color.parseColor("#FCB158"))
                holder.setText(R.id.tv_vote_start_time_title, "截止时间")
                    .setText(R.id.tv_vote_start_time, DateHelper.formatDate(item.endTime,"yyyy-MM-dd HH:mm:ss","MM月dd日 HH:mm"))
                    .setText(R.id.tv_vote_end_time_title, "投票人数")
                    .setText(R.id.tv_vote_end_time, "${item.voteNum}人参与")
            }
            3 -> { //已结束
                tvStatus.text = "已结束"
                layoutStatus.setCardBackgroundColor(Color.parseColor("#C2C2C2"))
                holder.setText(R.id.tv_vote_start_time_title, "开始时间")
                    .setText(R.id.tv_vote_start_time, DateHelper.formatDate(item.startTime,"yyyy-MM-dd HH:mm:ss","MM月dd日 HH:mm"))
                    .setText(R.id.tv_vote_end_time_title, "投票人数")
                    .setText(R.id.tv_vote_end_time, "${item.voteNum}人参与")
            }
        }

        // The click listener is replaced on every bind, so it always acts on the item bound last.
        holder.itemView.setOnClickListener {
            // Taps are ignored whenever ViewUtils.isFastClick() returns true.
            if (ViewUtils.isFastClick()) return@setOnClickListener
            if (0 == item.status) {
                ToastUtil.showToast(context, "投票暂未开始")
            } else {
                //进入详情页
                ARouter.getInstance().build("/vote/vote_detail").withString("id",item.voteId).navigation()
            }
        }
    }

    /**
     * Implemented by the host to reload the list when a countdown expires.
     */
    interface RefreshListener {
        fun refresh()
    }
}
