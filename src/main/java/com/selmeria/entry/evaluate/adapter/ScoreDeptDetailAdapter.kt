/*
 * Lists one card per person, titled "userName - postName". Each card holds a nested vertical
 * RecyclerView whose ScoreDetailAdapter shows that person's scoreList. view_notify is hidden on
 * the last card.
 */
package com.selmeria.entry.evaluate.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.EvaluationScoreDetailDTO
import com.selmeria.entry.gwy.R

class ScoreDeptDetailAdapter :
    BaseQuickAdapter<EvaluationScoreDetailDTO, BaseViewHolder>(R.layout.item_score_dept_detail) {
    override fun convert(holder: BaseViewHolder, item: EvaluationScoreDetailDTO) {
        holder.setText(R.id.tv_name, item.userName + " - " + item.postName)
        val rvScore = holder.getView<RecyclerView>(R.id.rv_score)
        // A new layout manager and adapter are made on every bind, so a recycled holder shows only
        // the current person's scores. toMutableList gives setNewInstance its own list rather than
        // item.scoreList itself.
        rvScore.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val adapter = ScoreDetailAdapter()
        adapter.setNewInstance(item.scoreList.toMutableList())
        rvScore.adapter = adapter
        if (holder.absoluteAdapterPosition == data.size -1){
            holder.getView<View>(R.id.view_notify).visibility = View.INVISIBLE
        } else {
            holder.getView<View>(R.id.view_notify).visibility = View.VISIBLE
        }
    }
}
