/*
 * Lists submission records, one per row, numbered from 1 by adding 1 to the holder's absolute
 * adapter position, so position 0 shows as 1. followed by the user name, with the commit time
 * after the 提交时间 prefix.
 */
package com.selmeria.entry.charmber.vote.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.entity.VoteSelectionDetailDTO
import com.selmeria.entry.gwy.R

class VoteSelectionDetailAdapter : BaseQuickAdapter<VoteSelectionDetailDTO, BaseViewHolder>(R.layout.affair_item_vote_selection_detail, null) {
    override fun convert(holder: BaseViewHolder, item: VoteSelectionDetailDTO) {
        holder.setText(R.id.tv_title, "${(holder.absoluteAdapterPosition+1).toString()}.${item.userName}")
            .setText(R.id.tv_time, "提交时间:${item.commitTime}")
    }
}
