package com.selmeria.attendance.entity;

import com.selmeria.common.utils.Util;
import com.selmeria.common.view.DateUtil;

import java.util.List;

/**
 * Represents one category of monthly attendance statistics, built by AttendMonthStat.convert2Type.
 * It has a numeric type, a minute total, its periods and an expand flag. It gives a label for the
 * type and multi-line text for the periods.
 */
public class AttendStatType {
    public int type;
    public List<StatPeriod> periodList;
    public int minute;
    public boolean opened = false;

    /**
     * Writes one line per period: the date, four spaces, start-end, sixteen spaces, then the
     * formatted minutes. The final newline is removed. A null or empty list returns "" before that
     * step, so lastIndexOf always finds a newline when deleteCharAt runs.
     */
    public String formatData() {
        if (Util.isEmpty(periodList))
            return "";
        StringBuilder sb = new StringBuilder();
        for (StatPeriod period : periodList) {
            sb.append(period.date).append("    ")
                    .append(period.startTime).append("-")
                    .append(period.endTime).append("                ")
                    .append(DateUtil.formatTime(period.timeMinutes)).append("\n");
        }
        sb.deleteCharAt(sb.lastIndexOf("\n"));
        return sb.toString();
    }

    /**
     * Types 0 to 4 map to the five statistics labels. Any other type gives "".
     */
    public String getLabel() {
        String label = "";
        if (type == 0) {
            label = "旷工：";
        } else if (type == 1) {
            label = "加班：";
        } else if (type == 2) {
            label = "待审异常：";
        } else if (type == 3) {
            label = "待审加时：";
        } else if (type == 4) {
            label = "待审排班：";
        }


        return label;
    }

    /**
     * Returns false for both a null and an empty period list, the same test formatData uses.
     */
    public boolean hasData() {
        return !Util.isEmpty(periodList);
    }
}
