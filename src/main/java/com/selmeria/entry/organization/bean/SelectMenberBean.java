/*
 * Holds two static lists shared by every caller in the process; entries stay until a caller clears
 * them.
 */
package com.selmeria.entry.organization.bean;

import com.sk.weichat.bean.SelectTransmitMemberBean;

import java.util.ArrayList;
import java.util.List;

public class SelectMenberBean {
    public static List<SelectTransmitMemberBean> selectMemberList = new ArrayList<>();
    public static List<String> groupsMemberList = new ArrayList<>();
}
