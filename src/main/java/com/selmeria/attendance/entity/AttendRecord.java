/*
 * Represents one approval-list record and supplies its display text and color. attendType selects
 * the record kind, approveStatus the pending or approved state, and applyDate is shortened for
 * display.
 */
package com.selmeria.attendance.entity;

import android.graphics.Color;
import android.text.TextUtils;

import com.selmeria.utils.DateHelper;

public class AttendRecord {

    public String applyId;
    public String orgName;
    public String attendPostName;
    public int attendType;
    public int approveStatus;
    public String approveDate;
    public String applyUserName;
    public String approveId;
    public String applyDate;
    public long createTime;
    public int bizType;

    /**
     * Returns an empty or null applyDate unchanged. Values of 13 or more characters are
     * reformatted from "yyyy-MM-dd HH:mm:ss" to "MM-dd HH:mm". Shorter values, such as a bare
     * date, are returned as they are.
     */
    public String getApplyDateDesc() {
        if (TextUtils.isEmpty(applyDate))
            return applyDate;
        if (applyDate.length() >= 13)
            return DateHelper.formatDate(applyDate,
                    "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
        return applyDate;
    }

    /**
     * Adds a kind suffix to the applicant's name: type 4 means appeal, 3 means extra-time request,
     * and any other value falls back to schedule application. This is the same mapping
     * getAttendTypeDesc uses.
     */
    public String getAttendTypeDescAndUser() {
        String res = applyUserName;
        switch (attendType) {
            case 4:
                res += "的异常申诉";
                break;
            case 3:
                res += "的加时申请";
                break;
            default:
                res += "的排班申请";
        }
        return res;
    }

    /**
     * Uses the same 0-versus-nonzero test as getApproveStatusDesc: the first color for approved
     * records, the second for pending ones.
     */
    public int getApproveStatusColor() {
        if (approveStatus != 0)
            return Color.parseColor("#00D886");
        return Color.parseColor("#F5A623");
    }

    public String getApproveStatusDesc() {
        //0为待审批，其余均为已审批
        if (approveStatus != 0)
            return "已审批";
        return "待审批";
    }

    /**
     * Type 4 maps to appeal and 3 to extra-time request. Every other value, including 0 and
     * unknown codes, maps to schedule application.
     */
    public String getAttendTypeDesc() {
        switch (attendType) {
            case 4:
                return "异常申诉";
            case 3:
                return "加时申请";
            default:
                return "排班申请";
        }
    }
}
