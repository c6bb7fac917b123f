/*
 * Binds the calendar result card by building a new Adapter for its nested vertical list on every
 * bind. While collapsed it shows at most three entries, and it adds an expand/collapse footer only
 * when there are more than three. A null or empty list shows an empty layout instead. The expanded
 * state lives in showAll on this converter instance, and each footer click flips it and then calls
 * the presenter's partRefresh(8, false).
 */
package com.selmeria.entry.fragment.schedule.convert.calendar

import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmeria.entry.fragment.schedule.SchedulePresenter
import com.selmeria.entry.fragment.schedule.convert.IScheduleConvert
import com.selmeria.entry.fragment.schedule.model.BaseUpdateModel
import com.selmeria.entry.fragment.schedule.model.CalendarUpdateModel
import com.selmeria.entry.gwy.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CalendarResultConvert() : IScheduleConvert {

    /**
     * Survives across binds on this instance and starts collapsed; it is read only when the list
     * has more than three entries.
     */
    var showAll = false

    override fun convert(
        schedulePresenter: SchedulePresenter?,
        baseViewHolder: BaseViewHolder,
        multiItemEntity: BaseUpdateModel?
    ) {
        if (multiItemEntity is CalendarUpdateModel) {
            val recycleView = baseViewHolder.getView<RecyclerView>(R.id.recycler_content)
            // schedulePresenter is asserted non-null here, so a null presenter throws before
            // anything is bound.
            recycleView.layoutManager =
                LinearLayoutManager(schedulePresenter!!.scheduleView.context, RecyclerView.VERTICAL, false)
            // A fresh adapter on each bind, so nothing from an earlier bind carries over into the
            // nested list.
            val it = Adapter()

            val data = multiItemEntity.list

            if (!data.isNullOrEmpty()) {
                // Example: 5 entries collapsed show the first 3 with a "展开全部" footer, and 5
                // expanded show all 5 with "收起". With exactly 3 there is no footer.
                if (data.size > 3) {
                    var footerView = LayoutInflater.from(schedulePresenter.scheduleView.context)
                        .inflate(R.layout.item_load_more, null)
                    val loadMore: TextView = footerView.findViewById(R.id.tv_load_more)
                    if (!showAll){
                        // subList is only a view of the model's list; wrapping it in ArrayList
                        // gives the adapter its own three-item copy.
                        it.setNewInstance(ArrayList(data.subList(0,3)))
                        loadMore.setText("展开全部")
                        loadMore.setOnClickListener{
                            showAll = true
                            // This only flips the flag; the new state shows once the row is bound
                            // again and this method reads showAll.
                            schedulePresenter.partRefresh(8, false)
                        }
                    }else{
                        // Expanded mode hands the model's own list to the adapter, not a copy.
                        it.setNewInstance(data)

                        loadMore.setText("收起")
                        loadMore.setOnClickListener{
                            showAll = false
                            schedulePresenter.partRefresh(8, false)
                        }
                    }
                    it.setFooterView(footerView)

                } else {
                    it.setNewInstance(data)
                }
            } else {
                var emptyView =
                    LayoutInflater.from(schedulePresenter.scheduleView.context)
                        .inflate(R.layout.empty_layout_calendar, null)
                it.setEmptyView(emptyView)
            }

            recycleView.adapter = it
        }
    }
}
