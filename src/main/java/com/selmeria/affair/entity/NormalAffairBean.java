/*
 * Holds two strings, attachments and fileList, serialised along with the bean; neither is parsed
 * here.
 */
package com.selmeria.affair.entity;

import java.io.Serializable;

//普通预约 驳回 或者申请 对象
public class NormalAffairBean implements Serializable{

    private String attachments;
    /**
     * A single String; any structure inside it is left to callers.
     */
    private String fileList;

    public String getFileList() {
        return fileList;
    }

    public void setFileList(String file_list) {
        this.fileList = file_list;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }
}
