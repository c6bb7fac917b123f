/*
 * Declares what an attendance-statistics screen must supply: a Context and one callback per
 * finished fetch; day detail, statistics and month summary may arrive null, while organisation and
 * member lists are non-null.
 */
package com.selmeria.entry.statistical.view

import android.content.Context

import com.syderen.attendance.bean.AttendMonthStatBean
import com.selmeria.base.BaseView
import com.selmeria.entry.entity.SubUserAttendDetail
import com.selmeria.entry.entity.SubUserOrgData
import com.selmeria.entry.entity.UserAttendData
import com.selmeria.entry.fragment.jointlgs.model.JointMemberBean

interface AttendStatisticalView : BaseView {
    fun getContext(): Context

    fun finishFetchOnDay(data: SubUserAttendDetail?)
    fun finishFetchStatistical(data: UserAttendData?)
    fun finishFetchOrgList(subOrgList: List<SubUserOrgData>)
    fun finishFetchMonthAttend(stat: AttendMonthStatBean?)
    fun notifyDataChanged(memberBeans: MutableList<JointMemberBean>)
}
