/*
 * Renders one evaluation record: when it was scored, the score, the post, and either attendance or
 * performance details, chosen by the record's type. Type 1 shows the schedule time, the actual
 * attendance duration and an "attendance" badge on one background. Any other type hides the
 * schedule time and shows a "performance" badge on a second background.
 */
package com.selmeria.entry.evaluate.adapter.provider

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.common.R
import com.selmeria.entry.entity.EvaluateSchedule
import com.selmeria.utils.DateHelper

class EvaluateHistoryProvider: BaseNodeProvider() {

    override val itemViewType: Int get() {
        return 2
    }

    override val layoutId: Int get() {
        return com.selmeria.entry.gwy.R.layout.item_evaluate_history
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        when(item){
            is EvaluateSchedule->{
                // Scores get the "分" (points) suffix, and the schedule range is blank only when
                // both start and end are null or empty.
                helper.setText(com.selmeria.entry.gwy.R.id.tv_time,
                    DateHelper.formatDate("MM-dd HH:mm",
                        DateHelper.getCalendar(item.scoreTime).timeInMillis))
                    .setText(com.selmeria.affair.R.id.tv_score,"${item.score}分")
                    .setText(R.id.tv_post,item.postName)
                    .setText(com.selmeria.affair.R.id.tv_schedule_time,if(item.startTime.isNullOrEmpty() &&item.endTime.isNullOrEmpty()) "" else "${item.startTime}-${item.endTime}")
                    .setText(com.selmeria.entry.gwy.R.id.tv_attend_time,if(item.type == 1) "实出勤${DateHelper.getMinterToHourH(item.actualMinute)}" else "")
                    .setText(com.selmeria.entry.gwy.R.id.tv_reason,if(item.scorePostName.isNullOrEmpty() && item.scoreUserName.isNullOrEmpty()) item.reason.toString()
                    else "${item.reason}  -${item.scoreUserName}(${item.scorePostName})")
                // Both branches set visibility, badge text and background because rows are
                // recycled, and dropping any of them would carry the previous record's badge into
                // this row.
                if(item.type == 1){
                    helper.getView<View>(com.selmeria.affair.R.id.tv_schedule_time).visibility = View.VISIBLE
                    helper.setText(com.selmeria.entry.gwy.R.id.tv_evaluate_type,"出勤")
                    helper.getView<TextView>(com.selmeria.entry.gwy.R.id.tv_evaluate_type).setBackgroundResource(com.selmeria.entry.gwy.R.drawable.shape_bg_color_6e69ed_round_4)
                }else{
                    helper.getView<View>(com.selmeria.affair.R.id.tv_schedule_time).visibility = View.GONE
                    helper.setText(com.selmeria.entry.gwy.R.id.tv_evaluate_type,"绩效")
                    helper.getView<TextView>(com.selmeria.entry.gwy.R.id.tv_evaluate_type).setBackgroundResource(com.selmeria.entry.gwy.R.drawable.shape_bg_color_ed9569_round_4)
                }
            }
        }
    }

}
