/*
 * Shows the user's applications as a five-column grid inside a schedule list item. One
 * FunctionPresenter is created lazily per converter and reused on every later bind. A bind whose
 * model is flagged for refresh starts a fetch and clears the flag. Because the response arrives
 * later, each bind shows whatever list the presenter already holds.
 */
package com.selmeria.entry.fragment.schedule.convert.function

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.entry.fragment.model.Application
import com.selmeria.entry.fragment.schedule.SchedulePresenter
import com.selmeria.entry.fragment.schedule.adapter.ApplicationAdapter
import com.selmeria.entry.fragment.schedule.convert.IScheduleConvert
import com.selmeria.entry.fragment.schedule.model.BaseUpdateModel
import io.realm.react.R

class FunctionConvert : IScheduleConvert {

    private var mFunctionPresenter: FunctionPresenter? = null

    override fun convert(
        schedulePresenter: SchedulePresenter?,
        baseViewHolder: BaseViewHolder,
        multiItemEntity: BaseUpdateModel?
    ) {
        // The presenter is created only on the first bind, so the SchedulePresenter passed to
        // later binds is not used.
        if (mFunctionPresenter == null) {
            mFunctionPresenter = FunctionPresenter(schedulePresenter)
        }
        // Clearing the flag right after starting the fetch means rebinding the same model fetches
        // again only after something sets the flag back to true.
        if (multiItemEntity!!.isNeedRefresh) {
            mFunctionPresenter!!.fetchFunction()
            multiItemEntity.isNeedRefresh = false
        }
        val recyclerView: RecyclerView = baseViewHolder.getView(R.id.recycler_view)
        val context: Context = baseViewHolder.itemView.context
        // With five columns, seven entries lay out as one row of 5 and one row of 2.
        recyclerView.layoutManager = GridLayoutManager(context, 5)
        // Before the first successful fetch the list is empty and the grid is hidden. After one,
        // it holds at least the appended trailing entry.
        if (mFunctionPresenter!!.getFunctionModels().isNotEmpty()) {
            recyclerView.visibility = View.VISIBLE
            val data: MutableList<Application> = mFunctionPresenter!!.getFunctionModels()
            val adapter = ApplicationAdapter(data)
            adapter.setOnItemClickListener { adapter, _, position ->

            }
            recyclerView.adapter = adapter
        } else {
            recyclerView.visibility = View.GONE
        }
    }

}
