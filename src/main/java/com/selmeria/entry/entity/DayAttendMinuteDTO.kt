/*
 * Carries one day's attendance figures, each minute count paired with a string form; every field
 * is required at construction.
 */
package com.selmeria.entry.entity

data class DayAttendMinuteDTO(
    val absenceMinute: Int, val absenceMinuteStr: String, val absenteeismMinute: Int,
    val absenteeismMinuteStr: String, val actualMinute: Int, val actualMinuteStr: String,
    val attendDate: String, val attendPeriod: String, val firstPostId: String, val isAppeal: Int,
    val isGrade: Int, val isOverTime: Int
)
