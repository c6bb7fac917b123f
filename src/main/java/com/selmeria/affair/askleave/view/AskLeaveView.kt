/*
 * Screen contract extending BaseView for the leave-request form. It covers result hooks for
 * detail, authority, rule, schedule, task and total-duration data, plus commit success and error
 * or alert messages.
 */
package com.selmeria.affair.askleave.view

import com.selmeria.affair.base.BaseView
import com.selmeria.affair.entity.LeaveApplyTotalMinutesBackDTO
import com.selmeria.affair.entity.LeaveDateScheduleDTO
import com.selmeria.affair.entity.TaskEntity
import com.selmeria.affair.entity.model.AnnualAttendDto
import com.selmeria.affair.entity.model.AttendLeaveRuleSetDTO
import com.selmeria.affair.entity.model.LeaveAuthDto
import com.selmeria.affair.entity.model.LeaveDayNewVO

interface AskLeaveView : BaseView {
    fun onHandleDetail()

    fun onGetLeaveAuth(authList: List<LeaveAuthDto>)

    fun getMyPostUpdate()

    /**
     * The value may be null, so implementers must handle a missing daily leave result.
     */
    fun onGetLeaveDayDaily(leaveDayNewVO: LeaveDayNewVO?)

    fun onMyLeaveTypeUpdate()

    fun commitSuccess()

    fun showErrorDialog(errorMsg: String)

    fun onTaskUpdate(taskList: List<TaskEntity>)

    fun onGetAnnualAndAttend(annualAttend: AnnualAttendDto?)

    fun onGetLeaveRuleSet(attendLeaveRuleSetDTO: AttendLeaveRuleSetDTO?)

    /**
     * Success and failure for the total calculation arrive through separate hooks, and the success
     * data may be null.
     */
    fun onGetTotalSuccess(data: LeaveApplyTotalMinutesBackDTO?)

    fun onGetTotalFail(message: String)

    fun onGetLeaveSchedule(scheduleList: List<LeaveDateScheduleDTO>)

    fun showAlert(message: String)
}
