/*
 * Exposes a Context and receives argument-free notices of schedule-list and post updates.
 */
package com.selmeria.entry.evaluate.view

import android.content.Context

import com.selmeria.base.BaseView

interface AttendEvaluateView : BaseView {

    fun getContext(): Context
    fun onScheduleListUpdate()
    fun getPostUpdate()
}
