/*
 * Splits members into those who have read a message and those who have not; both lists are null
 * until set and are handed back as stored.
 */
package com.sk.weichat.ui.message.at.model;

import java.util.List;

public class ATMemberList {

    private List<ATMember> readMembers;
    private List<ATMember> unReadMembers;

    public List<ATMember> getReadMembers() {
        return readMembers;
    }

    public List<ATMember> getUnReadMembers() {
        return unReadMembers;
    }

    public void setReadMembers(List<ATMember> readMembers) {
        this.readMembers = readMembers;
    }

    public void setUnReadMembers(List<ATMember> unReadMembers) {
        this.unReadMembers = unReadMembers;
    }
}
