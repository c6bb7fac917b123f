/*
 * One labelled entry of the group file popup menu; the label is stored in showName and returned as
 * the display text.
 */
package com.sk.weichat.ui.mucfile.bean;

import com.selmeria.widget.GLItemBean;

/**
 * 群文件弹出菜单的一项（分享、下载、删除）。
 */
public class FileMenuBean extends GLItemBean {
    public FileMenuBean(String name) {
        this.showName = name;
    }

    @Override
    public String getShowName() {
        return showName;
    }
}
