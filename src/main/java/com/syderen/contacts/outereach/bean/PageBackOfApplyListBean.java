package com.syderen.contacts.outereach.bean;

import java.util.List;

/**
 * One page of my organisation join applications and invitations (user/org/userApplyList).
 */
public class PageBackOfApplyListBean {
    private int pages;
    private List<UserOrgApplyBean> userOrgApplyList;

    /** The number of pages the server holds. */
    public int getPages() {
        return pages;
    }

    public List<UserOrgApplyBean> getUserOrgApplyList() {
        return userOrgApplyList;
    }
}
