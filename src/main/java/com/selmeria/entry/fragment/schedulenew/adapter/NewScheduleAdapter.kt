/*
 * Renders the mixed list of schedule cards. Each view type number gets its own layout, and binding
 * is handed, together with the presenter, to the converter that NewScheduleConvertFactory returns
 * for that view type.
 */
package com.selmeria.entry.fragment.schedulenew.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.fragment.schedule.SchedulePresenter
import com.selmeria.entry.fragment.schedule.model.BaseUpdateModel
import com.selmeria.entry.fragment.schedulenew.NewScheduleConvertFactory
import com.selmeria.entry.gwy.R

class NewScheduleAdapter(val presenter: SchedulePresenter) :
    BaseMultiItemQuickAdapter<BaseUpdateModel, BaseViewHolder>(null) {

    /**
     * View types 0 to 8 each map to one layout. The adapter starts with no items.
     */
    init {
        addItemType(6, R.layout.item_main_schedule_function)
        addItemType(2, R.layout.item_main_schedule_yellow_calendar)
        addItemType(0, R.layout.item_main_schedule_weather)
        addItemType(5, R.layout.item_main_schedule_star)
        addItemType(1, R.layout.item_main_schedule_calendar_new)
        addItemType(7, R.layout.item_main_upcoming)
        addItemType(8, R.layout.item_main_schedule_calendar_new_result)
        addItemType(3, R.layout.item_main_schedule_schedule)
        addItemType(4, R.layout.item_main_schedule_meet)

    }

    override fun convert(helper: BaseViewHolder, item: BaseUpdateModel) {
        // If the factory returns null, the row stays as inflated and no data is bound.
        val convert = NewScheduleConvertFactory.getConvert(helper.itemViewType)
        convert?.convert(
            presenter,
            helper, item
        )

    }

}
