/*
 * Holds two string ids and a list of FreeApplyListItemBean entries behind plain getters and
 * setters, with no validation. Both classes are Serializable, so the whole object graph can go
 * through Java serialization.
 */
package com.syderen.attendance.bean;

import java.io.Serializable;
import java.util.List;

public class FreeApplyBean implements Serializable {

    /**
     * freeApplyRemarkDTOS : [{"attachmentList":[],"freeApplyTime":"string","remark":"string","startLocationLatitude":"string","startLocationLongitude":"string","startLocationName":"string"}]
     * scheduleId : string
     * userId : string
     */

    private String scheduleId;
    private String userId;
    /**
     * Stays null until setFreeApplyRemarkDTOS is called. The setter stores the caller's list
     * reference and the getter returns that same reference.
     */
    private List<FreeApplyListItemBean> freeApplyRemarkDTOS;


    public List<FreeApplyListItemBean> getFreeApplyRemarkDTOS() {
        return freeApplyRemarkDTOS;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setFreeApplyRemarkDTOS(List<FreeApplyListItemBean> freeApplyRemarkDTOS) {
        this.freeApplyRemarkDTOS = freeApplyRemarkDTOS;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
