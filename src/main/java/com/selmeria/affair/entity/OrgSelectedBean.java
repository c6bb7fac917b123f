package com.selmeria.affair.entity;

import com.selmeria.widget.GLItemBean;

/**
 * One fixed option of a popup picker (work-hour system, enterprise size, submission column), shown by its name.
 */
public class OrgSelectedBean extends GLItemBean {

    public OrgSelectedBean(String showName) {
        this.showName = showName;
    }

    @Override
    public String getShowName() {
        return showName;
    }
}
