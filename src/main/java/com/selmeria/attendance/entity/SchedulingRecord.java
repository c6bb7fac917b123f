/*
 * Data holder for one scheduling request, whose getters turn createTime and status into display
 * text and a colour.
 */
package com.selmeria.attendance.entity;

import android.graphics.Color;
import android.text.TextUtils;

import com.selmeria.utils.DateHelper;

public class SchedulingRecord {
    public String applyId;
    public String createTime;
    public String userId;
    public String userName;
    public String userNames;
    public int status;
    public String remark;


    public String getApplyDateDesc() {
        if (TextUtils.isEmpty(createTime)) {
            return createTime;
        }
        // Strings shorter than 13 characters, such as a 10-character date alone, are returned
        // unchanged instead of being parsed as yyyy-MM-dd HH:mm:ss.
        if (createTime.length() < 13) {
            return createTime;
        }
        return DateHelper.formatDate(createTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
    }

    public int getStatusColor() {
        // Any non-zero status gets the first colour and zero gets the second. The text getters
        // below cover only status 1 and 3 and return an empty string for any other status.
        return status != 0 ? Color.parseColor("#00D886") : Color.parseColor("#F5A623");
    }

    public String getOperationDesc() {
        return status == 1 ? "撤回" : (status == 3 ? "重新派班" : "");
    }

    public String getStatusDesc() {
        return status == 1 ? "已派班" : (status == 3 ? "已撤回" : "");
    }
}
