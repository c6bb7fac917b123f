/*
 * Multi-type list for the schedule screen: each BaseUpdateModel's item type selects a layout
 * registered in init. Binding is delegated to whatever converter ScheduleConvertFactory returns
 * for the row's view type, and the shared presenter is passed along.
 */
package com.selmeria.entry.fragment.schedule.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.fragment.schedule.SchedulePresenter
import com.selmeria.entry.fragment.schedule.convert.ScheduleConvertFactory
import com.selmeria.entry.fragment.schedule.model.BaseUpdateModel
import com.selmeria.entry.gwy.R

class ScheduleAdaptor(private val mSchedulePresenter: SchedulePresenter) : BaseMultiItemQuickAdapter<BaseUpdateModel, BaseViewHolder>() {
    init {

        // These type numbers must match the itemType values the models report; only the
        // number-to-layout mapping counts, so registering 5 before 2 changes nothing.
        addItemType(0, R.layout.item_main_schedule_weather)
        addItemType(1, R.layout.item_main_schedule_calendar)
        addItemType(5, R.layout.item_main_schedule_star)
        addItemType(2, R.layout.item_main_schedule_yellow_calendar)
        addItemType(3, R.layout.item_main_schedule_schedule)
        addItemType(4, R.layout.item_main_schedule_meet)
        addItemType(6, R.layout.item_main_schedule_function)
    }

    override fun convert(baseViewHolder: BaseViewHolder, multiItemEntity: BaseUpdateModel) {
        val iScheduleConvert =
            ScheduleConvertFactory.getConvert(baseViewHolder.itemViewType)
        // When the factory returns null for a type, the row keeps its inflated layout with nothing
        // bound.
        iScheduleConvert?.let {
            it.convert(mSchedulePresenter, baseViewHolder, multiItemEntity)
        }
    }
}
