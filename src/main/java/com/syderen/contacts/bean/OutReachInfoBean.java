/*
 * Describes one contact library: an id, a name, an org id, a manage flag and two member lists,
 * inside and outside. It only stores values; each getter returns the field itself and each setter
 * replaces it.
 */
package com.syderen.contacts.bean;

import java.util.List;

public class OutReachInfoBean {

    /**
     * extcontactLibId : string
     * insideMembers : [{"manage":true,"name":"string","orgId":"string","postId":"string","postName":"string","skUserId":"string","userId":"string"}]
     * name : string
     * orgId : string
     * outsideMembers : [{"manage":true,"name":"string","orgId":"string","postId":"string","postName":"string","skUserId":"string","userId":"string"}]
     * manage: true
     */

    private String extcontactLibId;
    private String name;
    private String orgId;
    /**
     * This library-level manage flag is separate from the manage flag on each member, and nothing
     * here keeps the two consistent.
     */
    private boolean manage;
    /**
     * Inside and outside members share one element type, so the list an entry sits in is all that
     * separates the groups. Nothing stops the same member from appearing in both.
     */
    private List<OutreachMembersBean> insideMembers;
    private List<OutreachMembersBean> outsideMembers;

    public String getExtcontactLibId() {
        return extcontactLibId;
    }

    public List<OutreachMembersBean> getInsideMembers() {
        return insideMembers;
    }

    public String getName() {
        return name;
    }

    public String getOrgId() {
        return orgId;
    }

    public List<OutreachMembersBean> getOutsideMembers() {
        return outsideMembers;
    }

    public boolean isManage() {
        return manage;
    }

    public void setExtcontactLibId(String extcontactLibId) {
        this.extcontactLibId = extcontactLibId;
    }

    public void setInsideMembers(List<OutreachMembersBean> insideMembers) {
        this.insideMembers = insideMembers;
    }

    public void setManage(boolean manage) {
        this.manage = manage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOutsideMembers(List<OutreachMembersBean> outsideMembers) {
        this.outsideMembers = outsideMembers;
    }
}
