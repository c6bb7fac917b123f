/*
 * Holds one entry of the user's own folder list, with read-only getters for the fields filled from
 * the reply.
 */
package com.sk.weichat.ui.mucfile.bean;

/**
 * 个人文件夹的一项（selfFolder/getSelfFolderList）。
 */
public class SelfFileBean {
    private String id;
    private String name;
    private String url;
    /**
     * Bytes, as an int like MucFileBean's size.
     */
    private int size;
    private int type;
    /** yyyy-MM-dd HH:mm:ss */
    private String createTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }
}
