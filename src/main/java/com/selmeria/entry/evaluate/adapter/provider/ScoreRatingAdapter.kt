/*
 * Shows rating options as a toggle list. Tapping a row flips its checked flag and rebinds only
 * that row, which then shows orange text when checked and grey text otherwise.
 */
package com.selmeria.entry.evaluate.adapter.provider

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.ScoreRatingEntity
import com.selmeria.entry.gwy.R

class ScoreRatingAdapter: BaseQuickAdapter<ScoreRatingEntity, BaseViewHolder>(R.layout.item_score_rating) {

    override fun convert(holder: BaseViewHolder, item: ScoreRatingEntity) {
        with(holder.getView<TextView>(io.realm.react.R.id.tv_title)){
            text = item.name
            isEnabled = item.checked
            setTextColor(Color.parseColor(if(item.checked) "#FF7D00" else "#4E5969"))
        }
        // Each bind installs a new listener, which replaces the old one, so the listener always
        // acts on the item currently shown in this row.
        holder.itemView.setOnClickListener {
            item.checked = !item.checked
            notifyItemChanged(holder.absoluteAdapterPosition)
        }
    }
}
