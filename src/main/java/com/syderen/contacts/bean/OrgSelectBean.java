/*
 * Holds two separate lists of OrgInfoBean, adminList and gwList, with plain getters and setters;
 * either list stays null until it is set.
 */
package com.syderen.contacts.bean;

import com.selmeria.bean.OrgInfoBean;

import java.util.List;

public class OrgSelectBean {

    private List<OrgInfoBean> adminList;
    private List<OrgInfoBean> gwList;

    public List<OrgInfoBean> getAdminList() {
        return adminList;
    }

    public void setAdminList(List<OrgInfoBean> adminList) {
        this.adminList = adminList;
    }

    public List<OrgInfoBean> getGwList() {
        return gwList;
    }

    public void setGwList(List<OrgInfoBean> gwList) {
        this.gwList = gwList;
    }
}
