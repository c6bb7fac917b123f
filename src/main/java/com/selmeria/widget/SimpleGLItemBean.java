/*
 * Drop-down list item with a shown name and an integer type; the one-argument constructor leaves
 * type at 0.
 */
package com.selmeria.widget;

/**
 * 注释描述：下拉列表 item：显示名称和类型
 */
public class SimpleGLItemBean extends GLItemBean {
    private int type;

    public SimpleGLItemBean(String showName) {
        this.showName = showName;
    }

    public SimpleGLItemBean(String showName, int type) {
        this.showName = showName;
        this.type = type;
    }

    @Override
    public String getShowName() {
        return showName;
    }

    public int getType() {
        return type;
    }
}
