/*
 * Binds one entry of the calendar result list. Type 1 gets the icon_eea500_point dot and text from
 * a MeetSummaryModel; any other type gets the blue dot and text from an MScheduleModel.
 */
package com.selmeria.entry.fragment.schedule.convert.calendar

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.fragment.model.CalendarCompareModel
import com.selmeria.entry.fragment.model.MeetSummaryModel
import com.selmeria.entry.fragment.schedule.model.MScheduleModel
import com.selmeria.entry.gwy.R
import com.selmeria.utils.DateHelper

class Adapter() :
    BaseQuickAdapter<CalendarCompareModel, BaseViewHolder>(R.layout.item_calendar_it_view) {
    override fun convert(holder: BaseViewHolder, item: CalendarCompareModel) {
        // NewCalendarPresenter builds conference entries with type 1 and memo entries with type 2.
        if (item.itemType == 1) {
            (holder.getView(R.id.tv_point) as View).background =
                context.getDrawable(R.drawable.icon_eea500_point)
            if (item.a is MeetSummaryModel)
                // Start time formatted as HH:mm, then four spaces and the name, e.g. a meeting at
                // 09:30 named "Sync" shows "09:30    Sync".
                holder.setText(
                    R.id.tv_meet_summary,
                    DateHelper.formatDate(
                        "HH:mm",
                        (item.a as MeetSummaryModel).startTime
                    ) + "    " + (item.a as MeetSummaryModel).name
                )
        } else {
            (holder.getView(R.id.tv_point) as View).background =
                context.getDrawable(R.drawable.icon_blue_point)
            if (item.a is MScheduleModel)
                // Memo time is used as stored, with no formatting, followed by four spaces and the
                // content.
                holder.setText(
                    R.id.tv_meet_summary,
                    (item.a as MScheduleModel).time + "    " + (item.a as MScheduleModel).content
                )
        }
    }
}
