/*
 * Groups the entries for one date string: conference, memo, attended-schedule, birthday, task and
 * daily lists plus a string list; every list may be null.
 */
package com.selmeria.entry.fragment.model

import com.selmeria.entry.fragment.schedule.model.AttendSummaryModel
import com.selmeria.entry.fragment.schedule.model.MScheduleModel

data class CalendarDetailModel (

    var date: String,
    // 会务
    var conference: List<MeetSummaryModel>?,
    // 备忘录
    var memo: List<MScheduleModel>?,
    var attendSchedules: List<AttendSummaryModel>?,
    var birthdayUserList: List<BirthdayModel>?,
    var tasks: List<TaskModel>?,
    var dailyDTOS: List<DailyDTO>?,
    var buildList: List<String>?
)
