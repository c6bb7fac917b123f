/*
 * Groups three lists, of users, departments and organisations, all typed as Users and each null
 * until set. Because the class is Serializable, serialising it also requires the Users elements
 * and the list implementations assigned here to be serializable.
 */
package com.selmeria.affair.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 抄送参与人相关信息
 */
public class CopyDelivery implements Serializable{

    private List<Users> users;
    private List<Users> depts;
    private List<Users> orgs;

    public List<Users> getUsers() {
        return users;
    }

    public void setUsers(List<Users> users) {
        this.users = users;
    }

    public List<Users> getDepts() {
        return depts;
    }

    public void setDepts(List<Users> depts) {
        this.depts = depts;
    }

    public List<Users> getOrgs() {
        return orgs;
    }

    public void setOrgs(List<Users> orgs) {
        this.orgs = orgs;
    }
}
