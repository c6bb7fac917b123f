/*
 * Renders one evaluation record per row: its time, a status label, five score rows built by
 * EvaluateUtils, the reason, an appeal remark block and a connector. The status label shows only
 * on the first row. The remark block shows only when a remark exists, and the connector is hidden
 * on the last row. ScoreDeptDetailAdapter creates one of these for each person's scoreList.
 */
package com.selmeria.entry.evaluate.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.entity.EvaluationScoreInfo
import com.selmeria.entry.evaluate.EvaluateUtils
import com.selmeria.entry.gwy.R

class ScoreDetailAdapter :
    BaseQuickAdapter<EvaluationScoreInfo, BaseViewHolder>(R.layout.item_score_dept_detail_item) {
    override fun convert(holder: BaseViewHolder, item: EvaluationScoreInfo) {
        holder.setText(R.id.tv_time, item.scoreTime)
        // setVisible with false makes the label INVISIBLE, so it keeps its space on every row
        // after position 0.
        holder.setVisible(R.id.tv_status, holder.absoluteAdapterPosition == 0)

        val layoutScore = holder.getView<LinearLayout>(R.id.layout_score)
        // The layout is cleared on every bind because holders are recycled, so rows would pile up
        // otherwise. Unlike EvaluationHisAdapter, no change value is passed, so the five-argument
        // form of getLayoutInflate is used.
        layoutScore.removeAllViews()
        layoutScore.addView(
            EvaluateUtils.getLayoutInflate(
                context, "精神面貌", EvaluateUtils.getTitleBack(1),
                item.scoreOutlook,
                EvaluateUtils.getScoreAndType(
                    item.scoreOutlook,
                    1
                )
            )
        )
        layoutScore.addView(
            EvaluateUtils.getLayoutInflate(
                context, "仪容仪表",
                EvaluateUtils.getTitleBack(2), item.scoreAppearance,
                EvaluateUtils.getScoreAndType(
                    item.scoreAppearance, 2
                )
            )
        )
        layoutScore.addView(
            EvaluateUtils.getLayoutInflate(
                context, "商务礼仪",
                EvaluateUtils.getTitleBack(3), item.scoreEtiquette,
                EvaluateUtils.getScoreAndType(
                    item.scoreEtiquette, 3
                )
            )
        )
        // Category 5 is paired with scoreJob here, and category 4 with scoreTask below, so the
        // categories run 1, 2, 3, 5, 4 down the card.
        layoutScore.addView(
            EvaluateUtils.getLayoutInflate(
                context, "工作规范",
                EvaluateUtils.getTitleBack(5), item.scoreJob,
                EvaluateUtils.getScoreAndType(
                    item.scoreJob, 5
                )
            )
        )
        layoutScore.addView(
            EvaluateUtils.getLayoutInflate(
                context, "基础任务",
                EvaluateUtils.getTitleBack(4), item.scoreTask,
                EvaluateUtils.getScoreAndType(
                    item.scoreTask, 4
                )
            )
        )
        holder.setText(R.id.tv_last_content, item.reason)
        // TextUtils.isEmpty counts both null and "" as empty, and either hides ll_remark. The
        // remark text is set afterwards in both cases.
        if(TextUtils.isEmpty(item.appealRemark)){
            holder.getView<View>(R.id.ll_remark).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.ll_remark).visibility = View.VISIBLE
        }
        holder.setText(R.id.tv_appeal_remark, item.appealRemark)

        // With a single record, position 0 is both first and last. That row shows tv_status and
        // hides the connector.
        if (holder.absoluteAdapterPosition == data.size - 1) {
            holder.getView<View>(R.id.view_notify).visibility = View.INVISIBLE
        } else {
            holder.getView<View>(R.id.view_notify).visibility = View.VISIBLE
        }
    }
}
