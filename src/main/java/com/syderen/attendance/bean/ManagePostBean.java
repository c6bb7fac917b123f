package com.syderen.attendance.bean;

import android.text.TextUtils;

import com.selmeria.widget.GLItemBean;

/**
 * A post the user manages (getMyAllManagePostList): the post with its org and department and the
 * user who holds it. The showName field is inherited from GLItemBean.
 */
public class ManagePostBean extends GLItemBean {

    /** Post id. */
    private String id;
    /** Post name. */
    private String name;
    private String orgId;
    private String orgName;
    /** Kind of org the post belongs to. */
    private int orgType;
    private String departmentId;
    private String departmentName;
    /** Kind of department the post belongs to. */
    private int deptProperty;
    private String userId;
    private String userName;

    /**
     * An explicit label wins; otherwise "org/department/post".
     */
    @Override
    public String getShowName() {
        if (!TextUtils.isEmpty(showName)) {
            return showName;
        }
        return orgName + "/" + departmentName + "/" + name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getOrgType() {
        return orgType;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public int getDeptProperty() {
        return deptProperty;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
