/*
 * Groups members under a name and an int type given to the constructor. The fields are
 * package-private, so classes in this package can read or replace them without the accessors, and
 * the list is stored as passed, not copied.
 */
package com.syderen.contacts.bean;

import java.util.ArrayList;

public class OutReachGroupBean {
    String name;
    int type;
    ArrayList<OutreachMembersBean> userList;

    public OutReachGroupBean(String name, int type, ArrayList<OutreachMembersBean> userList) {
        this.name = name;
        this.type = type;
        this.userList = userList;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public ArrayList<OutreachMembersBean> getUserList() {
        return userList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserList(ArrayList<OutreachMembersBean> userList) {
        this.userList = userList;
    }
}
