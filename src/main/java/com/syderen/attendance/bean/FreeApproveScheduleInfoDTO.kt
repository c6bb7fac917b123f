/*
 * Carries one schedule entry as a parcelable value, so it can travel between Android components in
 * a Bundle or Intent.
 */
package com.syderen.attendance.bean

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class FreeApproveScheduleInfoDTO(
    val applyTotalMinutes: Int,
    val attendDate: String,
    val attendModelId: Int,
    val endTime: String,
    val scheduleId: String,
    val scheduleType: Int,
    val startTime: String,
    //上面是接口返回的参数，下面的是后面自定义的参数
    var applyTime: Int?,
    var comments: String?,
    var checked: Boolean?,
    val freeApplyRemarkDTOS: List<FreeApplyListItemBean>
) : Parcelable {

    /**
     * Being declared in the body, this stays out of equals, copy and the parcel, so an unparcelled
     * copy always reads true.
     */
    @IgnoredOnParcel
    var hide: Boolean = true
}
