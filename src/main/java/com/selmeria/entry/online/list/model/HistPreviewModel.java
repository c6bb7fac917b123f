/*
 * Groups history records under one numeric type and its display name, holding the list of
 * OnlineRecord entries as given.
 */
package com.selmeria.entry.online.list.model;

import java.util.List;

public class HistPreviewModel {
    private int type;
    private String typeName;
    private List<OnlineRecord> webCastHistoryList;

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<OnlineRecord> getWebCastHistoryList() {
        return webCastHistoryList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through the getter.
     */
    public void setWebCastHistoryList(List<OnlineRecord> webCastHistoryList) {
        this.webCastHistoryList = webCastHistoryList;
    }
}
