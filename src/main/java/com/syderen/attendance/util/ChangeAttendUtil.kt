/*
 * Turns schedule change records into TimeAttendDTO time spans and joins spans that touch. Both
 * methods copy each record's start and end into a new TimeAttendDTO and sort the copies by
 * TimeAttendDTO's own ordering. They then walk the copies once, stretching the last kept span
 * whenever the next one starts exactly where that span ends.
 */
package com.syderen.attendance.util

import com.syderen.attendance.bean.AttendChangeScheduleDTO
import com.syderen.attendance.bean.ChangeScheduleDTO
import com.syderen.attendance.bean.TimeAttendDTO

object ChangeAttendUtil {
    /**
     * 将 AttendChangeScheduleDTO 拆解成 TimeAttendDTO 时间集合
     */
    @JvmStatic
    fun getAfterTimeList(afterList: List<AttendChangeScheduleDTO>): MutableList<TimeAttendDTO> {
        val newChangeList: MutableList<TimeAttendDTO> = ArrayList()
        val changeList: MutableList<TimeAttendDTO> = ArrayList()
        val iterator: Iterator<AttendChangeScheduleDTO> = afterList.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            // The !! makes a record with a null start or end time throw instead of being skipped.
            changeList.add(TimeAttendDTO(it.startTime!!, it.endTime!!))
        }
        // Merging depends on this sort. Only spans that end up next to each other in
        // TimeAttendDTO's order can be joined.
        changeList.sort()
        for (timeAttendDTO in changeList) {
            if (newChangeList.isEmpty()) {
                newChangeList.add(timeAttendDTO)
            } else {
                val lastTime: TimeAttendDTO = newChangeList.last()
                // Only an exact match joins spans. With startLong/endLong of 100–200 then 200–300,
                // the kept span becomes 100–300. Spans of 100–200 then 150–300, or 100–200 then
                // 250–300, stay as separate entries.
                if (timeAttendDTO.startLong == lastTime.endLong) {
                    lastTime.endLong = timeAttendDTO.endLong
                } else {
                    newChangeList.add(timeAttendDTO)
                }
            }
        }
        return newChangeList
    }
    /**
     * 将 ChangeScheduleDTO 拆解成 TimeAttendDTO 时间集合
     */
    @JvmStatic
    fun getBeforeTimeList(changeList: List<ChangeScheduleDTO>): MutableList<TimeAttendDTO> {
        val newChangeList: MutableList<TimeAttendDTO> = ArrayList()
        val newBeforeList: MutableList<TimeAttendDTO> = ArrayList()
        val iterator = changeList.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            newBeforeList.add(TimeAttendDTO(it.startTime, it.endTime))
        }
        newBeforeList.sort()
        newBeforeList.forEach {
            if (newChangeList.isEmpty()) {
                newChangeList.add(it)
            } else {
                val lastTime = newChangeList.last()
                if (it.startLong == lastTime.endLong) {
                    // The change is made on a copy built above, so the caller's records are not
                    // modified.
                    lastTime.endLong = it.endLong
                } else {
                    newChangeList.add(it)
                }
            }
        }
        return newChangeList
    }
}
