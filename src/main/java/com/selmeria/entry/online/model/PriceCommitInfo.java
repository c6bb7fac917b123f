/*
 * Pairs an id with a prizeMember list of strings; the list is stored and returned by reference and
 * is null until set.
 */
package com.selmeria.entry.online.model;

import java.util.List;

public class PriceCommitInfo {
    private String id;
    private List<String> prizeMember;

    public String getId() {
        return id;
    }

    public List<String> getPrizeMember() {
        return prizeMember;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrizeMember(List<String> prizeMember) {
        this.prizeMember = prizeMember;
    }
}
