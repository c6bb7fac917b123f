package com.selmeria.entry.fragment.schedulenew.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.DailyMemoDto
import com.selmeria.entry.gwy.R
import com.selmeria.utils.DateHelper

/**
 * The memos of one memo group while they are written: each row edits its memo's content, picks
 * its reminder time (memoTime, "yyyy-MM-dd HH:mm:ss") and offers a delete button that hands the
 * memo to the listener.
 */
class DailyMemoAdapter(private val listener: OnDeleteListener) :
    BaseQuickAdapter<DailyMemoDto, BaseViewHolder>(R.layout.item_daily_memo) {

    override fun convert(holder: BaseViewHolder, item: DailyMemoDto) {
        val etContent = holder.getView<EditText>(R.id.et_memo_content)
        // A recycled row still carries the watcher of its previous memo, so it is taken off
        // before the text of this memo is set.
        (etContent.tag as? TextWatcher)?.let { etContent.removeTextChangedListener(it) }
        etContent.setText(item.content ?: "")
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                item.content = s.toString()
            }
        }
        etContent.addTextChangedListener(watcher)
        etContent.tag = watcher

        holder.setText(R.id.tv_memo_time, item.memoTime ?: "不提醒")
        holder.getView<android.view.View>(R.id.tv_memo_time).setOnClickListener {
            TimePickerBuilder(context) { date, _ ->
                item.memoTime = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", date.time)
                notifyItemChanged(holder.bindingAdapterPosition)
            }.setType(booleanArrayOf(true, true, true, true, true, false))
                .setTitleText("提醒时间")
                .build().show()
        }
        holder.getView<android.view.View>(R.id.tv_memo_delete).setOnClickListener {
            listener.deleteAction(item)
        }
    }

    /** Told which memo the user wants to delete. */
    interface OnDeleteListener {
        fun deleteAction(item: DailyMemoDto)
    }
}
