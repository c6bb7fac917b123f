/*
 * Callback contract through which an implementer receives today's TodayAttendance record and a
 * boolean state flag.
 */
package com.selmeria.attendance.itface;

import com.selmeria.common.step.TodayAttendance;

public interface AttendanceToDayImpl {

    void updateTodayAttendance( TodayAttendance TodayAttendance);
    void updateFristVaildState(boolean frist_vaild_state);
}
