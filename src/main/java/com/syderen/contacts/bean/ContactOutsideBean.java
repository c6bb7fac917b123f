package com.syderen.contacts.bean;

import java.util.List;

/**
 * One outside organisation of the contacts answer (getContacts outsideOrgList): the organisation
 * name and the people and rooms shared with it.
 */
public class ContactOutsideBean {
    /** Selection flag of the section, toggled by the list row; never sent to the server. */
    public boolean isChecked;
    private String orgName;
    private List<OutsideListBean> outsideList;

    public String getOrgName() {
        return orgName;
    }

    /** The people and rooms of the organisation; null when the server sent none. */
    public List<OutsideListBean> getOutsideList() {
        return outsideList;
    }

    /**
     * One entry of an outside organisation. Type 1 is a room (name, jid, roomId, category); any
     * other type is a person (userName, userId, gwyUserId).
     */
    public static class OutsideListBean {
        /** Selection flag of the row; never sent to the server. */
        public boolean isChecked;
        private int type;
        private String name;
        private String jid;
        private String roomId;
        private int category;
        private String userName;
        private String userId;
        private String gwyUserId;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getJid() {
            return jid;
        }

        public String getRoomId() {
            return roomId;
        }

        public int getCategory() {
            return category;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserId() {
            return userId;
        }

        public String getGwyUserId() {
            return gwyUserId;
        }
    }
}
