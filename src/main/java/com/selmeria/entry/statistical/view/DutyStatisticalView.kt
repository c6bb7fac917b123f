/*
 * View contract for duty statistics: a nullable Context and a callback receiving refreshed block
 * data.
 */
package com.selmeria.entry.statistical.view

import android.content.Context

import com.selmeria.base.BaseView
import com.selmeria.entry.entity.BlockStatisticalData

interface DutyStatisticalView : BaseView {
    fun OnItemRefresh(data: MutableList<BlockStatisticalData>)
    fun getContext(): Context?
}
