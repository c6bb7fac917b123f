package com.sk.weichat.bean.assistant;

/**
 * A choice of an instruction's deadline: its type for the server and its label.
 */
public class KeyWord {
    /** Deadline type sent to the server; 0 a chosen time. */
    public int type;
    private String keyword;

    public KeyWord(int type, String keyword) {
        this.type = type;
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
