/*
 * Holds three result values, a comment, a schedule id and a status code, as plain getter and
 * setter fields with no checks.
 */
package com.selmeria.affair.entity;

//共通
public class ChanggeBackBean {

    /**
     * approveComment : 1
     * scheduleId : 1
     * status : 1
     */

    private String approveComment;
    private String scheduleId;
    /**
     * Being an int, status reads as 0 when never set.
     */
    private int status;

    public String getApproveComment() {
        return approveComment;
    }

    public void setApproveComment(String approveComment) {
        this.approveComment = approveComment;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
