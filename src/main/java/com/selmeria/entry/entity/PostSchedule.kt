/*
 * A scheduled attendance period with a score, named for display through GLItemBean.
 */
package com.selmeria.entry.entity

import com.selmeria.widget.GLItemBean

data class PostSchedule(
    val attendDate: String,
    val endTime: Any,
    val ifScore: Boolean,
    val scheduleId: String,
    val score: Int,
    val startTime: Any,
    val type: Int
):GLItemBean(){
    override fun getShowName(): String {
       // Type 0 shows the all-periods label; any other type shows the date plus start~end.
       return  if (type==0) "全部时段" else "$attendDate $startTime~$endTime"
    }
}
