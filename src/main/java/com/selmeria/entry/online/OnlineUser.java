package com.selmeria.entry.online;

import java.util.Objects;

/**
 * A viewer of a live broadcast (or its organiser / a lottery winner). Two entries are the same
 * viewer when their IM user ids are equal, so a viewer joining twice is listed once.
 */
public class OnlineUser {

    private String skUserId;
    private String userId;
    private String name;
    private String phone;

    public String getSkUserId() {
        return skUserId;
    }

    public void setSkUserId(String skUserId) {
        this.skUserId = skUserId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OnlineUser)) return false;
        return Objects.equals(skUserId, ((OnlineUser) o).skUserId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(skUserId);
    }
}
