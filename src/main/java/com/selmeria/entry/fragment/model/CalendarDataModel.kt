/*
 * Tags an untyped list of values with a multi-type adapter item type.
 */
package com.selmeria.entry.fragment.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CalendarDataModel(
    override val itemType: Int,
    val list: List<Any>
) : MultiItemEntity
