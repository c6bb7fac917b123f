/*
 * Same shape as CopyDelivery: three lists of Users for users, departments and organisations, each
 * null until set. As a Serializable class, serialising it also requires the Users elements and the
 * list implementations to be serializable.
 */
package com.selmeria.affair.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 主送参与人相关信息
 */
public class MainDelivery implements Serializable {

    private List<Users> users;
    private List<Users> depts;
    private List<Users> orgs;

    public List<Users> getUsers() {
        return users;
    }

    public List<Users> getDepts() {
        return depts;
    }

    public List<Users> getOrgs() {
        return orgs;
    }

    public void setDepts(List<Users> depts) {
        this.depts = depts;
    }

    public void setOrgs(List<Users> orgs) {
        this.orgs = orgs;
    }

    public void setUsers(List<Users> users) {
        this.users = users;
    }
}
