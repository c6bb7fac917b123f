/*
 * Holds ten lists in one object: seven of ContactRoomBean and one each of ContactFriendBean,
 * ContactInsideBean and ContactOutsideBean, with nothing beyond getters and setters.
 */
package com.syderen.contacts.bean;

import java.util.ArrayList;

/**
 * No constructor fills the fields, so each list is null until it is set, and readers should expect
 * null.
 */
public class ContactBean {
    /**
     * The fields have package access, so other classes in this package can read or replace the
     * lists without the accessors.
     */
    ArrayList<ContactRoomBean> blocOrganizationRoomList;
    ArrayList<ContactRoomBean> deptRoomList;
    ArrayList<ContactFriendBean> frequentlyContactsList;
    ArrayList<ContactInsideBean> insideList;
    ArrayList<ContactRoomBean> multipleDeptRoomList;
    ArrayList<ContactRoomBean> orgRoomList;
    ArrayList<ContactOutsideBean> outsideOrgList;
    ArrayList<ContactRoomBean> privateRoomList;
    ArrayList<ContactRoomBean> tempRoomList;
    ArrayList<ContactRoomBean> workGroupRoomList;

    /**
     * Getters return the stored list itself, so a change a caller makes to it is seen by everyone
     * holding this bean.
     */
    public ArrayList<ContactRoomBean> getBlocOrganizationRoomList() {
        return blocOrganizationRoomList;
    }

    public ArrayList<ContactRoomBean> getDeptRoomList() {
        return deptRoomList;
    }

    public ArrayList<ContactFriendBean> getFrequentlyContactsList() {
        return frequentlyContactsList;
    }

    public ArrayList<ContactInsideBean> getInsideList() {
        return insideList;
    }

    public ArrayList<ContactRoomBean> getMultipleDeptRoomList() {
        return multipleDeptRoomList;
    }

    public ArrayList<ContactRoomBean> getOrgRoomList() {
        return orgRoomList;
    }

    public ArrayList<ContactOutsideBean> getOutsideOrgList() {
        return outsideOrgList;
    }

    public ArrayList<ContactRoomBean> getPrivateRoomList() {
        return privateRoomList;
    }

    public ArrayList<ContactRoomBean> getTempRoomList() {
        return tempRoomList;
    }

    public ArrayList<ContactRoomBean> getWorkGroupRoomList() {
        return workGroupRoomList;
    }

    /**
     * Setters keep the caller's list by reference, so a later change to that list also shows up
     * here.
     */
    public void setBlocOrganizationRoomList(ArrayList<ContactRoomBean> blocOrganizationRoomList) {
        this.blocOrganizationRoomList = blocOrganizationRoomList;
    }

    public void setDeptRoomList(ArrayList<ContactRoomBean> deptRoomList) {
        this.deptRoomList = deptRoomList;
    }

    public void setFrequentlyContactsList(ArrayList<ContactFriendBean> frequentlyContactsList) {
        this.frequentlyContactsList = frequentlyContactsList;
    }

    public void setInsideList(ArrayList<ContactInsideBean> insideList) {
        this.insideList = insideList;
    }

    public void setMultipleDeptRoomList(ArrayList<ContactRoomBean> multipleDeptRoomList) {
        this.multipleDeptRoomList = multipleDeptRoomList;
    }

    public void setOrgRoomList(ArrayList<ContactRoomBean> orgRoomList) {
        this.orgRoomList = orgRoomList;
    }

    public void setOutsideOrgList(ArrayList<ContactOutsideBean> outsideOrgList) {
        this.outsideOrgList = outsideOrgList;
    }

    public void setPrivateRoomList(ArrayList<ContactRoomBean> privateRoomList) {
        this.privateRoomList = privateRoomList;
    }

    public void setTempRoomList(ArrayList<ContactRoomBean> tempRoomList) {
        this.tempRoomList = tempRoomList;
    }

    public void setWorkGroupRoomList(ArrayList<ContactRoomBean> workGroupRoomList) {
        this.workGroupRoomList = workGroupRoomList;
    }
}
