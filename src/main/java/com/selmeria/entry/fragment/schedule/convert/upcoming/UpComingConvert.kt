/*
 * Binds the pending-items card of the schedule list. The card has a header that opens the upcoming
 * screen, a badge with the item count, and a preview of at most two items, or an empty-state view
 * when there are none. It follows the same pattern as FunctionConvert: one lazily created
 * UpComingPresenter, a fetch started only when the bound model is flagged for refresh, and
 * rendering of whatever the presenter currently holds. Tapping a preview row hands the item to
 * UpcomingUtils.doUpcoming.
 */
package com.selmeria.entry.fragment.schedule.convert.upcoming

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmeria.common.view.BadgeView
import com.selmeria.entry.fragment.model.NeedDealItem
import com.selmeria.entry.fragment.schedule.SchedulePresenter
import com.selmeria.entry.fragment.schedule.convert.IScheduleConvert
import com.selmeria.entry.fragment.schedule.model.BaseUpdateModel
import com.selmeria.entry.fragment.schedule.upcoming.trivia.upcoming.UpcomingUtils
import com.selmeria.entry.gwy.R

class UpComingConvert : IScheduleConvert {
    private var mUpcomingPresenter: UpComingPresenter? = null

    override fun convert(
        schedulePresenter: SchedulePresenter,
        baseViewHolder: BaseViewHolder,
        multiItemEntity: BaseUpdateModel?
    ) {
        // The header listener is set again on every bind. It routes to "/upcoming/main" through
        // ARouter.
        baseViewHolder.getView<View>(R.id.layout_go_upcoming).setOnClickListener {
            ARouter.getInstance().build("/upcoming/main").navigation()
        }
        // The presenter is created once and keeps the first SchedulePresenter it was given.
        if (mUpcomingPresenter == null) {
            mUpcomingPresenter = UpComingPresenter(schedulePresenter)
        }
        // The flag is cleared after the request starts, so rebinds do not refetch until the flag
        // is set again.
        if (multiItemEntity!!.isNeedRefresh) {
            mUpcomingPresenter?.getUpcoming()
            multiItemEntity.isNeedRefresh = false
        }

        // needDealItems is never null, so this is true only for an empty list. Detaching the
        // adapter keeps rows from an earlier bind from showing under the empty-state view.
        if (mUpcomingPresenter!!.needDealItems.isNullOrEmpty()) {
            baseViewHolder.getView<BadgeView>(R.id.badge_view).visibility = View.GONE
            baseViewHolder.getView<RecyclerView>(R.id.recycler_content).adapter = null
            baseViewHolder.getView<View>(R.id.layout_empty).visibility = View.VISIBLE
        } else {
            baseViewHolder.getView<BadgeView>(R.id.badge_view).visibility = View.VISIBLE
            // The badge is capped at 99: 150 items show 99, and 42 items show 42.
            if (mUpcomingPresenter!!.needDealItems.size >= 99) {
                baseViewHolder.getView<BadgeView>(R.id.badge_view).badgeCount = 99
            } else {
                baseViewHolder.getView<BadgeView>(R.id.badge_view).badgeCount =
                    mUpcomingPresenter!!.needDealItems.size
            }
            val recyclerView: RecyclerView = baseViewHolder.getView(R.id.recycler_content)
            recyclerView.layoutManager =
                LinearLayoutManager(schedulePresenter.scheduleView.context, LinearLayoutManager.VERTICAL, false)
            val adapter = Adapter(schedulePresenter.scheduleView.activity)
            // The preview shows only the first two items. subList is a view backed by the
            // presenter's list, which is cleared and refilled on each fetch, so it is copied into
            // a new ArrayList. With two or fewer items, the presenter's own list is passed.
            if (mUpcomingPresenter!!.needDealItems.size > 2) {
                adapter.setNewInstance(ArrayList(mUpcomingPresenter!!.needDealItems.subList(0, 2)))
            } else {
                adapter.setNewInstance(mUpcomingPresenter!!.needDealItems)
            }
            recyclerView.adapter = adapter
            baseViewHolder.getView<View>(R.id.layout_empty).visibility = View.GONE
        }
    }

    /**
     * Preview row adapter. It keeps the activity because the click handler needs it to act on an
     * item.
     */
    private class Adapter(val activity: Activity) :
        BaseQuickAdapter<NeedDealItem, BaseViewHolder>(R.layout.item_upcoming_little) {
        override fun convert(holder: BaseViewHolder, item: NeedDealItem) {
            holder.setText(R.id.tv_upcoming, item.msgTitle)
            // The click listener is on the title view, not the whole row, and is set each time a
            // row is bound.
            holder.getView<TextView>(R.id.tv_upcoming).setOnClickListener {
                UpcomingUtils.doUpcoming(activity, item)
            }
        }
    }
}
