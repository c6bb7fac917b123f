package com.selmeria.entry.charmber.vote.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.entity.Item
import com.selmeria.entry.gwy.R

/**
 * The options of one question while a vote is filled in or previewed. A tick shows Item.selected;
 * the owner toggles it on taps (one option, or several when multi-select). While canCheck is false
 * the ticks are shown greyed.
 */
class SelectionAdapter(private val canCheck: Boolean) :
    BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_vote_option) {

    private var multiSelect = false

    /** Multi-select questions show square ticks, the others round ones. */
    fun setMultiSelect(multiSelect: Boolean) {
        this.multiSelect = multiSelect
    }

    override fun convert(holder: BaseViewHolder, item: Item) {
        val cbOption = holder.getView<CheckBox>(R.id.cb_option)
        cbOption.isChecked = item.selected
        cbOption.isEnabled = canCheck
        holder.setText(R.id.tv_option_content, item.content ?: "")
        holder.setText(R.id.tv_option_mode, if (multiSelect) "多选" else "")
        holder.setGone(R.id.et_option_text, true)
    }
}
