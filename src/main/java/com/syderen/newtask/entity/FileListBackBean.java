package com.syderen.newtask.entity;

/**
 * One attachment of a task template: its file name and the address it was uploaded to.
 */
public class FileListBackBean {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
