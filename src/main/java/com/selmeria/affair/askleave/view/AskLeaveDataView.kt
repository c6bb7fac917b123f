/*
 * Screen contract extending BaseView with five update notifications that carry no arguments.
 */
package com.selmeria.affair.askleave.view

import com.selmeria.affair.base.BaseView

interface AskLeaveDataView : BaseView {
    fun onAttendanceLeaveUpdate()

    fun onAttendanceAuditingInfo()

    fun onLeaveRequestUpdate()

    fun onAttendDataUpdate()

    fun onTaskUpdate()
}
