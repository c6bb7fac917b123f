/*
 * Binds each vote question to an item_vote_selection row. The title is HTML with the type label in
 * a custom myfont tag, sized by ViewUtils.getScale, plus a red asterisk when the question is
 * required. Types 1 to 3 get a nested SelectionAdapter list, and type 4 gets an EditText. Answers
 * are written straight into the Item objects of item.itemList, so the caller reads the choices
 * back from the same Selection list.
 */
package com.selmeria.entry.charmber.vote.adapter

import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.affair.entity.Item
import com.selmeria.affair.entity.Selection
import com.selmeria.entry.gwy.R
import com.selmeria.utils.HtmlTagHandler
import com.selmeria.utils.ToastUtil
import com.selmeria.utils.ViewUtils

class VoteSelectionAdapter : BaseQuickAdapter<Selection, BaseViewHolder>(R.layout.item_vote_selection, null) {

    /**
     * canCheck is passed to each nested adapter when it is created and is checked again on every
     * tap, so a change takes full effect only after the rows are bound again.
     */
    var canCheck = true
    override fun convert(holder: BaseViewHolder, item: Selection) {
        // For example, a multi-choice question titled Lunch with limitVote 3 gives Lunch, then
        // (多选,最多3票) in the smaller font.
        val html = "${item.title}<myfont size='${12* ViewUtils.getScale(context)}px'>(${getType(item.type, item.limitVote)})</myfont>"
        if (item.ifMust) {
            holder.setText(R.id.tv_title, Html.fromHtml(html + "<font color='#F53F3F'>*</font>", null, HtmlTagHandler("myfont")))
        } else {
            holder.setText(R.id.tv_title, Html.fromHtml(html, null, HtmlTagHandler("myfont")))
        }
        val rvSelection = holder.getView<RecyclerView>(R.id.rv_selection)
        val etInput = holder.getView<EditText>(R.id.et_input)
        when (item.type) {
            1,2,3 -> { //单选，多选，对错
                rvSelection.visibility = View.VISIBLE
                etInput.visibility = View.GONE
                if (item.type == 3){
                    if (!item.itemList.isNullOrEmpty()){
                        // The first option falls back to 对 and every other option to 错, but only
                        // when its content is blank.
                        item.itemList!!.forEach { if (it == item.itemList!!.first()) {
                                if (it.content.isNullOrBlank()){
                                    it.content = "对"
                                }
                            } else {
                                if (it.content.isNullOrBlank()){
                                    it.content = "错"
                                }
                            }
                        }
                    }
                }
                rvSelection.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // A new nested adapter is built on every bind, but it shares the same Item
                // objects, so selections persist across rebinds.
                val adapter = SelectionAdapter(canCheck)
                // Only type 2 allows several options to be selected at once.
                adapter.setMultiSelect(item.type == 2)
                adapter.setNewInstance(item.itemList)
                adapter.setOnItemClickListener { adapter, view, position ->
                    if (ViewUtils.isFastClick()) return@setOnItemClickListener
                    if (!canCheck) return@setOnItemClickListener
                    if (item.type == 2) {
                        val checkNum = getCheckNum(adapter.data)
                        // A limitVote of 0 or null means no cap. With limitVote 3 and three
                        // options already selected, tapping an unselected option shows a toast and
                        // changes nothing, while tapping a selected one still deselects it.
                        if (item.limitVote!=null && item.limitVote!=0 && (adapter.data[position] as Item).selected.not() && item.limitVote == checkNum) {
                            ToastUtil.showToast(context,"选择超过限制")
                            return@setOnItemClickListener
                        }
                        (adapter.data[position] as Item).selected = !(adapter.data[position] as Item).selected
                    } else {
                        // Single-choice and true/false questions keep exactly the tapped option
                        // selected, so tapping the selected option again leaves it selected.
                        for (ad in adapter.data.indices) {
                            (adapter.data[ad] as Item).selected = ad == position
                        }
                    }
                    // The whole nested list is refreshed because several options may have changed.
                    adapter.notifyDataSetChanged()
                }
                rvSelection.adapter = adapter
            }
            4 -> { //填空
                rvSelection.visibility = View.GONE
                etInput.visibility = View.VISIBLE
                // Clearing focus first lets the focus listener from the previous bind remove its
                // watcher, so the setText below is not written into the item bound before.
                etInput.clearFocus()
                etInput.setText(item.itemList?.firstOrNull()?.text)
                val inputWatcher = object : TextWatcher{
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // Only the first Item holds the typed answer.
                        item.itemList?.let { it[0].text = s.toString() }
                    }
                }
                // The watcher is attached only while the field has focus, so only the user's own
                // edits are saved back.
                etInput.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        etInput.addTextChangedListener(inputWatcher)
                    } else {
                        etInput.removeTextChangedListener(inputWatcher)
                    }
                }
            }
        }
    }

    /**
     * Builds the label shown in brackets, for example (2, 0) gives 多选 and (2, 3) gives 多选,最多3票,
     * while an unknown type gives an empty string.
     */
    private fun getType(type: Int,limitVote: Int?): String {
        return when (type) {
            1 -> "单选"
            2 -> "多选" + if (limitVote==0 || limitVote==null) "" else ",最多" + limitVote + "票"
            3 -> "对错"
            4 -> "简答题"
            else -> ""
        }
    }

    /**
     * Entries that are not Item are skipped, and the count is used only for the multi-choice limit
     * check.
     */
    private fun getCheckNum(data: List<Any?>): Int {
        var num = 0
        data.forEach { if (it is Item) if (it.selected) num++ }
        return num
    }
}
