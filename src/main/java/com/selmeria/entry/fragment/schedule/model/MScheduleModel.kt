/*
 * Mutable holder for a schedule memo's id, content, date and time.
 */
package com.selmeria.entry.fragment.schedule.model

class MScheduleModel {
    // 日程备忘数据
    var memoId: String? = null
    var content: String? = null
    var date: String? = null
    var time: String? = null
}
