package com.syderen.newtask.entity;

import com.selmeria.widget.GLItemBean;

/**
 * One post I manage (org/task/getMyManagePostList), chosen by its department's name in the
 * template pages.
 */
public class MyManagePostBean extends GLItemBean {

    private String departmentId;
    private String departmentName;
    private String postId;

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getPostId() {
        return postId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /** The popup lists the department's name. */
    @Override
    public String getShowName() {
        return departmentName;
    }

}
