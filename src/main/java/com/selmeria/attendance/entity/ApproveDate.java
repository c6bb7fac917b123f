package com.selmeria.attendance.entity;

import com.selmeria.utils.DateHelper;

import java.util.List;

/**
 * Groups one application date with the lists of new, valid, deleted, changed and old schedule
 * entries.
 */
public class ApproveDate {
    public String attendDate;//排班申请日期
    public List<ApproveChange> approveList;//审核数据的新旧列表
    public List<ApproveChange> validList;//排班有效列表
    public List<ApproveChange> approveDelList;//审核删除的数据列表 applyStatus=2或者-1
    public List<ApproveChange> approveChangeList;//审核变更的数据列表
    public List<ApproveChange> approveChangeOldList;//审核数据的旧列表  applyStatus=2
    public List<ApproveChange> approveNewList;//审核数据的新列表

    /**
     * Parses attendDate as yyyy-MM-dd and formats it with pattern "E", which in Java date patterns
     * is the day-of-week name.
     */
    public String formatDate2Week() {
        return DateHelper.formatDate(attendDate, "yyyy-MM-dd", "E");
    }
}
