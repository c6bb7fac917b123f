/*
 * Carries the organisation, department and post names of an attendance place; it has only getters,
 * and a field never assigned stays null.
 */
package com.selmeria.entry.fragment.schedule.upcoming.trivia.view.model;

/**
 * Where the attendance was made: shown as "org/department/post".
 */
public class AttendUserInfo {

    private String orgName;
    private String departmentName;
    private String postName;

    public String getOrgName() {
        return orgName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getPostName() {
        return postName;
    }
}
