/*
 * Shows the results of a vote, one row per SelectionVO. Each row shows the title followed by the
 * total vote count in a smaller myfont span. Under it, one inflated view per option shows the
 * option's label, its share of the votes as text and as a progress bar, and a detail button for
 * free-text answers. Options whose num is in alreadyNums get a highlighted drawable and text
 * colour. Both the percentage and the bar use whole-number division and show 0 when the total is
 * zero.
 */
package com.selmeria.entry.charmber.vote.adapter

import android.app.Dialog
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.SelectionVO
import com.selmeria.entry.gwy.R
import com.selmeria.utils.HtmlTagHandler
import com.selmeria.utils.ViewUtils

class VoteDetailStatisticsAdapter :
    BaseQuickAdapter<SelectionVO, BaseViewHolder>(R.layout.item_vote_detail_statistics, null) {
    override fun convert(holder: BaseViewHolder, item: SelectionVO) {
        // For a title "A" with voteTotal 5 the text is "A(5)", and "(5)" is drawn at 12 times
        // ViewUtils.getScale pixels through HtmlTagHandler.
        holder.setText(
            R.id.tv_title, Html.fromHtml(
                item.title + "<myfont size='" + (12 * ViewUtils.getScale(context)) + "px' >(" + item.voteTotal + ")</myfont>"
                , null, HtmlTagHandler("myfont")
            )
        )
        val layoutSelection = holder.getView<LinearLayout>(R.id.layout_selection)
        addLayout(layoutSelection, item)
    }

    /**
     * Children are removed first because the row view may be recycled; every bind rebuilds all
     * option views from data.
     */
    private fun addLayout(llLayout: LinearLayout, data: SelectionVO) {
        llLayout.removeAllViews()
        if (data.voteSelectionItemVOS != null) {
            for (vos in data.voteSelectionItemVOS) {
                val itemView: View = LayoutInflater.from(context)
                    .inflate(R.layout.gwy_item_vote_selection_statistics, null, false)
                // For type 3 the first option is shown as √ and every other option as X, instead
                // of its content.
                if (data.type == 3) {
                    if (vos == data.voteSelectionItemVOS.first()) {
                        itemView.findViewById<TextView>(R.id.tv_selection_name).text = "√"
                    } else {
                        itemView.findViewById<TextView>(R.id.tv_selection_name).text = "X"
                    }
                } else {
                    itemView.findViewById<TextView>(R.id.tv_selection_name).setText(vos.content)
                }

                val tvSelectDetail = itemView.findViewById<TextView>(R.id.tv_selection_detail)
                val pbSelect = itemView.findViewById<ProgressBar>(R.id.pb_select)
                val tvSize = itemView.findViewById<TextView>(R.id.tv_size)
                // Integer division truncates the share: 2 votes of 3 give "66%".
                tvSize.text = getPercentString(vos.voteNum, data.voteTotal)
                tvSize.visibility = View.VISIBLE
                // The detail button shows only for options that allow input and have collected
                // text; a click builds a new dialog listing vos.textList through OtherViewAdapter.
                if (vos.canInput && !vos.textList.isNullOrEmpty()) {
                    tvSelectDetail.visibility = View.VISIBLE
                    tvSelectDetail.setOnClickListener(View.OnClickListener {
                        val showDilogView: View = LayoutInflater.from(context)
                            .inflate(R.layout.dialog_show_vote_selection_list, null)
                        val showDialog: Dialog = Dialog(context, R.style.ios_dialog_style)
                        showDilogView.findViewById<View>(R.id.iv_close)
                            .setOnClickListener(View.OnClickListener { v: View? -> showDialog.dismiss() })
                        val rvData: RecyclerView =
                            showDilogView.findViewById<RecyclerView>(R.id.rv_data)
                        rvData.layoutManager =
                            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        val adapter: OtherViewAdapter = OtherViewAdapter()
                        adapter.setNewInstance(vos.textList)
                        rvData.adapter = adapter
                        showDialog.setContentView(showDilogView)
                        showDialog.show()
                    })
                } else {
                    tvSelectDetail.visibility = View.GONE
                }
                val alreadyNums: MutableList<Int>? = data.alreadyNums
                var isAlready = false
                // Highlighting applies when this option's num is among the nums in alreadyNums; a
                // null or empty list highlights nothing.
                if (alreadyNums != null && alreadyNums.isNotEmpty()) {
                    isAlready = alreadyNums.contains(vos.num)
                }
                // The zero check avoids dividing by zero; otherwise progress uses the same formula
                // as the text, so 1 of 4 gives 25.
                if (data.voteTotal == 0) {
                    pbSelect.progress = 0
                } else {
                    pbSelect.progress = (vos.voteNum * 100) / data.voteTotal
                }
                if (isAlready) {
                    pbSelect.progressDrawable =
                        context.getDrawable(R.drawable.progressbar_drawable_vote_blue)
                    tvSize.setTextColor(Color.parseColor("#6AA1FF"))
                } else {
                    pbSelect.progressDrawable =
                        context.getDrawable(R.drawable.progressbar_drawable_vote_dark)
                    tvSize.setTextColor(Color.parseColor("#C9CDD4"))
                }
                llLayout.addView(itemView)
            }

        }
    }

    /**
     * Returns "0%" for a zero total; otherwise the whole-number percentage, with the fraction
     * dropped.
     */
    private fun getPercentString(voteNum: Int, voteTotal: Int): CharSequence {
        if (voteTotal == 0) return "0%"
        return ((voteNum * 100) / voteTotal).toString() + "%"
    }
}
