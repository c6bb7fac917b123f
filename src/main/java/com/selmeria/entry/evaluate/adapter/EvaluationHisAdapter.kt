/*
 * Renders each EvaluationScoreInfo as a history card with an optional "new" header, five score
 * rows built by EvaluateUtils, the reason text and a connector view. The score rows are removed
 * and rebuilt on every bind. The connector is hidden on the last card.
 */
package com.selmeria.entry.evaluate.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.EvaluationScoreInfo
import com.selmeria.entry.evaluate.EvaluateUtils
import com.selmeria.entry.gwy.R

class EvaluationHisAdapter :
    BaseQuickAdapter<EvaluationScoreInfo, BaseViewHolder>(R.layout.item_evaluate_new_item) {
    override fun convert(holder: BaseViewHolder, item: EvaluationScoreInfo) {

        // Only new entries fill in the date and description. Older entries hide the whole header,
        // so its text views keep whatever a recycled holder last set, unseen.
        if (item.isNew) {
            holder.getView<View>(R.id.layout_new).visibility = View.VISIBLE
            holder.setText(R.id.tv_date_time, item.scoreTime)
            holder.setText(R.id.tv_desc, item.desc)
        } else {
            holder.getView<View>(R.id.layout_new).visibility = View.GONE
        }
        val layoutScore = holder.getView<LinearLayout>(R.id.layout_score)
        // Clearing first is needed because holders are recycled. Without it, each bind would
        // append five more rows to the ones already there.
        layoutScore.removeAllViews()
            // Each row gets a label, a background from getTitleBack, the raw score, a value from
            // getScoreAndType and the change value. The same category number goes to both helpers.
            layoutScore.addView(
                EvaluateUtils.getLayoutInflate(
                    context, "精神面貌",
                    EvaluateUtils.getTitleBack(1), item.scoreOutlook,
                    EvaluateUtils.getScoreAndType(item.scoreOutlook, 1),
                    item.scoreOutlookChange
                )
            )
            layoutScore.addView(
                EvaluateUtils.getLayoutInflate(
                    context, "商务礼仪",
                    EvaluateUtils.getTitleBack(2), item.scoreEtiquette,
                    EvaluateUtils.getScoreAndType(item.scoreEtiquette, 2),
                    item.scoreEtiquetteChange
                )
            )
            layoutScore.addView(
                EvaluateUtils.getLayoutInflate(
                    context, "工作质量",
                    EvaluateUtils.getTitleBack(3), item.scoreJob,
                    EvaluateUtils.getScoreAndType(item.scoreJob, 3), item.scoreJobChange
                )
            )
            // This row uses category 5 with the scoreAppearance fields, while the row below uses
            // category 4 with scoreTask. The rows therefore run 1, 2, 3, 5, 4 down the card.
            layoutScore.addView(
                EvaluateUtils.getLayoutInflate(
                    context, "团队协作",
                    EvaluateUtils.getTitleBack(5), item.scoreAppearance,
                    EvaluateUtils.getScoreAndType(item.scoreAppearance, 5),
                    item.scoreAppearanceChange
                )
            )
            layoutScore.addView(
                EvaluateUtils.getLayoutInflate(
                    context, "纪律遵守",
                    EvaluateUtils.getTitleBack(4), item.scoreTask,
                    EvaluateUtils.getScoreAndType(item.scoreTask, 4), item.scoreTaskChange
                )
            )

        holder.setText(R.id.tv_last_content, item.reason)
        // The last card hides view_notify with INVISIBLE rather than GONE, so its space stays
        // reserved. For example, with 3 items only position 2 hides it.
        if (holder.absoluteAdapterPosition == data.size -1){
            holder.getView<View>(R.id.view_notify).visibility = View.INVISIBLE
        } else {
            holder.getView<View>(R.id.view_notify).visibility = View.VISIBLE
        }
    }
}
