/*
 * Holds static fields shared across the process: an attendance date, a week string and a cached
 * schedule-approval bean.
 */
package com.syderen.attendance.util;

import com.syderen.attendance.bean.CancelScheduleApplyBean;

public class ParamsUtil {
    public static String attendDate;
    public static String week;
    public static CancelScheduleApplyBean mScheduleApprovalBean;// 班次提交审批信息缓存
}
