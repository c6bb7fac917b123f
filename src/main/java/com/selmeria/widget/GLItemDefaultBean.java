/*
 * Drop-down list item holding its shown name plus either a numeric id or a string key, depending
 * on which constructor runs; the one not given stays 0 or null.
 */
package com.selmeria.widget;

/**
 * 注释描述：下拉列表的默认 item：显示名称，加一个数字 id 或字符串 key
 */
public class GLItemDefaultBean extends GLItemBean {
    private int id;
    private String key;

    public GLItemDefaultBean(String showName) {
        this.showName = showName;
    }

    public GLItemDefaultBean(String showName, int id) {
        this.showName = showName;
        this.id = id;
    }

    public GLItemDefaultBean(String showName, String key) {
        this.showName = showName;
        this.key = key;
    }

    /**
     * Also sets the inherited selected state.
     */
    public GLItemDefaultBean(String showName, int id, boolean select) {
        this.showName = showName;
        this.id = id;
        setSelect(select);
    }

    @Override
    public String getShowName() {
        return showName;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }
}
