/*
 * Holds a status string and a boxed overdue flag, and toString renders both in a brace form.
 */
package com.syderen.newtask.entity;

public class SendBean {

    private String status;
    private Boolean overdue;

    @Override
    public String toString() {
        // For example, status "2" and overdue true give {status='2', overdue=true}, and an unset
        // overdue prints as null.
        return "{" +
                "status='" + status + '\'' +
                ", overdue=" + overdue +
                '}';
    }

    public Boolean getOverdue() {
        return overdue;
    }

    public String getStatus() {
        return status;
    }

    public void setOverdue(Boolean overdue) {
        this.overdue = overdue;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
