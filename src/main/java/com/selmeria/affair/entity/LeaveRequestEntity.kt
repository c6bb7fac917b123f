/*
 * Carries one leave type's minute totals and flags for a user, and supplies the label a list
 * widget shows for it.
 */
package com.selmeria.affair.entity

import com.selmeria.utils.DateHelper
import com.selmeria.widget.GLItemBean

data class LeaveRequestEntity(
    val accumulationMinute: Int,
    val approvalMinute: Int,
    val ifBalanceSet: Boolean,
    val ifStages: Boolean,
    val leaveId: String,
    val leaveMinute: Int,
    val leaveName: String,
    val limitEndDate: Any,
    val property: Int,
    val usableLeaveMinute: Int,
    val userId: String,
    var accountMethod: Int,
    var leaveUnit: Int
): GLItemBean() {
    /**
     * Only ifBalanceSet, leaveName and leaveMinute shape the label; the other minute counts play
     * no part in it.
     */
    override fun getShowName(): String {
        return if(ifBalanceSet){ // append the leave balance as days when a balance is set
            "$leaveName(${DateHelper.getFormatDay(leaveMinute)})"
        }else{
            leaveName
        }
    }
}
