/*
 * Holds one winner entry: the user's id and name and an isConfirm flag. The flag starts false and
 * changes only through setConfirm; the setter name drops the is prefix.
 */
package com.selmeria.entry.online.model;

public class OnlineWinModel {
    private boolean isConfirm;
    private String skUserId;
    private String userName;

    public String getSkUserId() {
        return skUserId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isConfirm() {
        return isConfirm;
    }

    public void setConfirm(boolean confirm) {
        isConfirm = confirm;
    }

    public void setSkUserId(String skUserId) {
        this.skUserId = skUserId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
