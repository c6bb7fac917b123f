package com.selmeria.entry.charmber.vote.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.gwy.R

/**
 * The free texts voters typed for an option ("其他" answers), one per row.
 */
class OtherViewAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_vote_other_text) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_other_text, item)
    }
}
