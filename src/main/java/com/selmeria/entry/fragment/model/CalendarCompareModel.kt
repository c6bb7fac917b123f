/*
 * Pairs any payload with a multi-type list item type and a timestamp, so these entries sort by
 * time.
 */
package com.selmeria.entry.fragment.model

import com.chad.library.adapter.base.entity.MultiItemEntity

@Deprecated("由于业务逻辑变化，弃用此data @CalendarDataModel")
data class CalendarCompareModel(
    override val itemType: Int,
    val time: Long,
    val a: Any
) : MultiItemEntity, Comparable<CalendarCompareModel> {
    override fun compareTo(other: CalendarCompareModel): Int {
        // Ascending, so earlier times come first.
        return this.time.compareTo(other.time)
    }
}
