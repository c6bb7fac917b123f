/*
 * Binds each vote question to a row and stores the user's answers in the question objects
 * themselves: taps set VoteSelectionItemVOS.selected and typed text goes into
 * VoteSelectionItemVOS.text, where the screen can read them back. Every bind builds a fresh
 * OptionAdapter over the same option objects, so choices survive rebinding, and both adapters read
 * isCanCheck when they bind.
 */
package com.selmeria.entry.charmber.vote.adapter

import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.SelectionVO
import com.selmeria.entry.entity.VoteSelectionItemVOS
import com.selmeria.entry.gwy.R
import com.selmeria.utils.ToastUtil

/**
 * The questions of a vote on its detail screen. Types 1 (single), 2 (multiple, at most limitVote)
 * and 3 (right/wrong) list their options, whose taps set VoteSelectionItemVOS.selected; an option
 * that accepts input shows a field once chosen. Type 4 is a text answer kept in the first option's
 * text. While isCanCheck is false (voted, expired or no right) nothing can be changed and the
 * options already chosen (alreadyNums) are ticked.
 */
class VoteDetailAdapter : BaseQuickAdapter<SelectionVO, BaseViewHolder>(R.layout.item_vote_selection) {

    /** Whether the user may still choose; the screen sets it before the list is shown again. */
    var isCanCheck = false
        set(value) {
            field = value
            // Every row is rebound because isCanCheck is read at bind time by the rows and their
            // option lists; without this, fields and boxes keep their old enabled state.
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: SelectionVO) {
        val type = when (item.type) {
            1 -> "单选"
            // For example, a limitVote of 3 appends ",最多3票"; a null or 0 limit means no cap and
            // adds nothing.
            2 -> "多选" + if (item.limitVote == null || item.limitVote == 0) "" else ",最多" + item.limitVote + "票"
            3 -> "对错"
            4 -> "简答题"
            else -> ""
        }
        // The required mark is a red asterisk written as HTML, which is why the title goes through
        // Html.fromHtml.
        val must = if (item.ifMust) "<font color='#F53F3F'>*</font>" else ""
        holder.setText(R.id.tv_title, Html.fromHtml("${item.title}($type)$must"))
        val rvSelection = holder.getView<RecyclerView>(R.id.rv_selection)
        val etInput = holder.getView<EditText>(R.id.et_input)
        val options = item.voteSelectionItemVOS ?: emptyList()
        if (item.type == 4) {
            rvSelection.visibility = View.GONE
            etInput.visibility = View.VISIBLE
            etInput.isEnabled = isCanCheck
            (etInput.tag as? TextWatcher)?.let { etInput.removeTextChangedListener(it) }
            // The old watcher comes off before setText, or setting this question's text would
            // write it into the option of the question the recycled row showed before.
            etInput.setText(options.firstOrNull()?.text ?: "")
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    options.firstOrNull()?.text = s.toString()
                }
            }
            etInput.addTextChangedListener(watcher)
            etInput.tag = watcher
            return
        }
        rvSelection.visibility = View.VISIBLE
        etInput.visibility = View.GONE
        rvSelection.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val optionAdapter = OptionAdapter(item)
        // The adapter gets a new list but the same option objects, so flags set through options
        // show up in its rows.
        optionAdapter.setNewInstance(options.toMutableList())
        optionAdapter.setOnItemClickListener { _, _, position ->
            if (!isCanCheck) return@setOnItemClickListener
            val option = options[position]
            if (item.type == 2) {
                val checked = options.count { it.selected }
                // Clearing a chosen option is always allowed; a tap is refused only when it would
                // add one past the cap, e.g. limit 2 with 2 already chosen.
                if (item.limitVote != null && item.limitVote != 0 && !option.selected && checked >= item.limitVote) {
                    ToastUtil.showToast(context, "选择超过限制")
                    return@setOnItemClickListener
                }
                option.selected = !option.selected
            } else {
                // Single and right/wrong questions keep exactly one choice; tapping the chosen
                // option again leaves it chosen.
                options.forEachIndexed { index, it -> it.selected = index == position }
            }
            // The whole list is redrawn because a single choice clears the other rows and a chosen
            // input option shows its field.
            optionAdapter.notifyDataSetChanged()
        }
        rvSelection.adapter = optionAdapter
    }

    /** The options of one question; type 3 shows its first option as "对" and the rest as "错". */
    private inner class OptionAdapter(private val selection: SelectionVO) :
        BaseQuickAdapter<VoteSelectionItemVOS, BaseViewHolder>(R.layout.item_vote_option) {

        override fun convert(holder: BaseViewHolder, item: VoteSelectionItemVOS) {
            val already = selection.alreadyNums?.contains(item.num) == true
            val cbOption = holder.getView<CheckBox>(R.id.cb_option)
            // An option picked now is always ticked; the earlier vote in alreadyNums shows only
            // once choosing is locked, and a null alreadyNums counts as none.
            cbOption.isChecked = item.selected || (!isCanCheck && already)
            cbOption.isEnabled = isCanCheck
            val content = if (selection.type == 3) {
                if (item == selection.voteSelectionItemVOS?.first()) "对" else "错"
            } else {
                item.content
            }
            holder.setText(R.id.tv_option_content, content)
            holder.setText(R.id.tv_option_mode, if (selection.type == 2) "多选" else "")
            val etText = holder.getView<EditText>(R.id.et_option_text)
            // The extra field appears only for an input option that is chosen while changes are
            // allowed, so once locked the typed text is not shown.
            if (item.canInput && item.selected && isCanCheck) {
                etText.visibility = View.VISIBLE
                (etText.tag as? TextWatcher)?.let { etText.removeTextChangedListener(it) }
                etText.setText(item.text ?: "")
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        item.text = s.toString()
                    }
                }
                etText.addTextChangedListener(watcher)
                etText.tag = watcher
            } else {
                etText.visibility = View.GONE
            }
        }
    }
}
