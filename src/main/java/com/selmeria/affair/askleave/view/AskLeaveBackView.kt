/*
 * Screen contract extending BaseView that adds update hooks, leave-authority list delivery, commit
 * success and two message dialogs.
 */
package com.selmeria.affair.askleave.view

import com.selmeria.affair.base.BaseView
import com.selmeria.affair.entity.model.LeaveAuthDto

interface AskLeaveBackView : BaseView {
    fun onHandleDetail()

    fun onGetLeaveAuth(authList: List<LeaveAuthDto>)

    fun onMyLeaveTypeUpdate()

    fun onLeaveBackInfoUpdate()

    fun commitSuccess()

    fun showDialog(message: String)

    fun showErrorDialog(message: String)
}
