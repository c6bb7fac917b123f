/*
 * Holds a department's shift counts, kept as strings, and its per-user day statistics.
 */
package com.selmeria.attendance.entity;

import java.util.List;

/**
 * 部门班次统计
 */

public class DeptStat {
    public String totalNum;
    public String scheduleNum;
    public List<UserDayStat> userSchedules;

}
