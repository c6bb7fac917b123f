/*
 * Carries the same three Users lists as PostObject, named users, depts and orgs, in a separate
 * serializable type; setters store the given list references unchanged and getters hand them back.
 */
package com.selmeria.affair.entity;

import java.io.Serializable;
import java.util.List;

public class ReportDelivery implements Serializable {
    private List<Users> users;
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
