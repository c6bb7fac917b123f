package com.syderen.contacts.bean;

import java.util.List;

/**
 * One inside-organisation section of the contacts answer (getContacts insideList): a named group
 * whose outsides list holds its people and rooms.
 */
public class ContactInsideBean {
    /** Selection flag of the section, toggled by the list row; never sent to the server. */
    public boolean isChecked;
    private String name;
    private List<OutsidesBean> outsides;

    public String getName() {
        return name;
    }

    /** The people and rooms of the section; null when the server sent none. */
    public List<OutsidesBean> getOutsides() {
        return outsides;
    }

    /**
     * One entry of a section. Type 1 is a room (name, jid, roomId, category); any other type is a
     * person (userName, userId, gwyUserId).
     */
    public static class OutsidesBean {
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
