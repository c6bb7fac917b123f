/*
 * Carries three lists of Users entries, kept as users, depts and orgs, in a serializable holder
 * with no logic beyond plain get and set.
 */
package com.selmeria.affair.entity;

import java.io.Serializable;
import java.util.List;

public class PostObject implements Serializable {
    private List<Users> users;
    /**
     * depts and orgs reuse the Users element type, like users.
     */
    private List<Users> depts;
    private List<Users> orgs;

    public List<Users> getDepts() {
        return depts;
    }

    public List<Users> getOrgs() {
        return orgs;
    }


    public List<Users> getUsers() {
        return users;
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
