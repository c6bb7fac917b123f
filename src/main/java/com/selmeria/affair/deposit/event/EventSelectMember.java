/*
 * Carries a list of MemberData; the constructor and setter keep the caller's ArrayList reference
 * and getList returns that same list, so edits show on both sides.
 */
package com.selmeria.affair.deposit.event;

import com.selmeria.affair.entity.MemberData;

import java.util.ArrayList;

/**
 * purpose：触发指定选中成员事件
 */
public class EventSelectMember {

    private ArrayList<MemberData> list;

    public EventSelectMember(ArrayList<MemberData> list) {
        this.list = list;
    }

    public ArrayList<MemberData> getList() {
        return list;
    }

    public void setList(ArrayList<MemberData> list) {
        this.list = list;
    }
}
