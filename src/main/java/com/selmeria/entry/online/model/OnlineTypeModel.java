/*
 * Wraps a numeric type and a display name as a GLItemBean, keeping the name in the inherited
 * showName field.
 */
package com.selmeria.entry.online.model;

import com.selmeria.widget.GLItemBean;

public class OnlineTypeModel extends GLItemBean {

    public int type;

    public OnlineTypeModel(int type, String showName) {
        this.type = type;
        this.showName = showName;
    }

    @Override
    public String getShowName() {
        return showName;
    }
}
