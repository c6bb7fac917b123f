/*
 * View contract for score statistics: a nullable Context and an update that may receive null.
 */
package com.selmeria.entry.statistical.view

import android.content.Context

import com.selmeria.base.BaseView
import com.selmeria.entry.entity.ScoreStatisticalData

interface ScoreStatisticalView : BaseView {
    fun getContext(): Context?
    fun updateView(data: List<ScoreStatisticalData>?)
}
