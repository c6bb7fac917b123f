/*
 * Serializable container for six lists of search results: conferences, files, two user lists,
 * outside entries and rooms. The nested static classes are plain field holders with getters and
 * setters. Nothing is computed except in FileListBean, which formats its timestamp and maps a type
 * string to an icon code. Any list may be null until its setter is called, so callers should check
 * before iterating.
 */
package com.selmeria.entry.organization.bean;

import com.syderen.contacts.bean.MeettingDetailBean;

import java.io.Serializable;
import java.util.List;

public class SearchAllBean implements Serializable {

    /**
     * The element type comes from another package; Java serialization of this object fails with
     * NotSerializableException unless that type and every element are Serializable.
     */
    private List<MeettingDetailBean> conferenceList;
    private List<FileListBean> fileList;
    /**
     * Uses the same record type as userList, so entries from the two lists can only be told apart
     * by which list holds them.
     */
    private List<UserListBeanX> leaveUserList;
    private List<OutsidesBean> outsides;
    private List<RoomListBean> roomList;
    private List<UserListBeanX> userList;

    public List<MeettingDetailBean> getConferenceList() {
        return conferenceList;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public List<UserListBeanX> getLeaveUserList() {
        return leaveUserList;
    }

    public List<OutsidesBean> getOutsides() {
        return outsides;
    }

    public List<RoomListBean> getRoomList() {
        return roomList;
    }

    public List<UserListBeanX> getUserList() {
        return userList;
    }

    public void setConferenceList(List<MeettingDetailBean> conferenceList) {
        this.conferenceList = conferenceList;
    }

    public void setFileList(List<FileListBean> fileList) {
        this.fileList = fileList;
    }

    public void setLeaveUserList(List<UserListBeanX> leaveUserList) {
        this.leaveUserList = leaveUserList;
    }

    public void setOutsides(List<OutsidesBean> outsides) {
        this.outsides = outsides;
    }

    public void setRoomList(List<RoomListBean> roomList) {
        this.roomList = roomList;
    }

    public void setUserList(List<UserListBeanX> userList) {
        this.userList = userList;
    }


    /**
     * One room entry carrying its own member list of the nested UserListBean type, which is
     * separate from the outer UserListBeanX.
     */
    public static class RoomListBean implements Serializable {

        private int allowSendCard;
        private int category;
        private String id;
        private String jid;
        private String logoUrl;
        private String name;
        private int type;
        private List<UserListBean> userList;
        /**
         * Stored as given; nothing here ties it to userList.size(), so the two can disagree.
         */
        private int userNumber;

        public int getAllowSendCard() {
            return allowSendCard;
        }

        public int getCategory() {
            return category;
        }

        public String getId() {
            return id;
        }

        public String getJid() {
            return jid;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public int getUserNumber() {
            return userNumber;
        }

        public void setAllowSendCard(int allowSendCard) {
            this.allowSendCard = allowSendCard;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJid(String jid) {
            this.jid = jid;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        public void setUserNumber(int userNumber) {
            this.userNumber = userNumber;
        }

        /**
         * Member record of a room; its roomId is stored independently and is not checked against
         * the enclosing room's id.
         */
        public static class UserListBean implements Serializable {

            private String gwyUserId;
            private String id;
            private String nickname;
            private String phone;
            private String remarkName;
            /**
             * Raw integer stored as received; no values are checked or interpreted in this class.
             */
            private int role;
            private String roomId;
            private int type;
            private String userId;

            public String getGwyUserId() {
                return gwyUserId;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhone() {
                return phone;
            }

            public String getRemarkName() {
                return remarkName;
            }

            public int getRole() {
                return role;
            }

            public String getRoomId() {
                return roomId;
            }

            public int getType() {
                return type;
            }

            public String getUserId() {
                return userId;
            }

            public void setGwyUserId(String gwyUserId) {
                this.gwyUserId = gwyUserId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setRemarkName(String remarkName) {
                this.remarkName = remarkName;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }

    /**
     * Flat record with both a roomId and user fields on the same entry; the class only stores and
     * returns them.
     */
    public static class OutsidesBean implements Serializable {

        private int category;
        private String gwyUserId;
        private String id;
        private String jid;
        private String name;
        private String roomId;
        private int type;
        private String userId;
        private String userName;

        public int getCategory() {
            return category;
        }

        public String getGwyUserId() {
            return gwyUserId;
        }

        public String getId() {
            return id;
        }

        public String getJid() {
            return jid;
        }

        public String getName() {
            return name;
        }

        public String getRoomId() {
            return roomId;
        }

        public int getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setGwyUserId(String gwyUserId) {
            this.gwyUserId = gwyUserId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJid(String jid) {
            this.jid = jid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * One file record; apart from its getters and setters it offers showTime for display text and
     * fillFileInco for an icon code.
     */
    public static class FileListBean implements Serializable {

        /**
         * Must be non-null before showTime is called, since showTime dereferences it directly.
         */
        private String createTime;
        private String fileSize;
        private String fileType;
        /**
         * Integer flags stored as received; this class never reads them itself.
         */
        private int isGroup;
        private String messageId;
        private String name;
        private String receiveId;
        private String receiveName;
        private int sendType;
        private String sendUserId;
        private String sendUserName;
        private String url;

        public String showTime(){
            // Replaces every "T" and every "Z" with a space, not just the separators, so text of
            // the form dateTtimeZ becomes "date time " with a trailing space.
            return  createTime.replace("T"," ").replace("Z"," ");
        }

        // Maps a file type to its icon category code
        public int fillFileInco(String fileType) {
            // Reads the parameter, not the fileType field, so callers pass the value themselves
            // (often getFileType()). Matching is exact and case-sensitive: "docx" gives 6 but
            // "DOCX" falls through to 9, as does any unlisted type. Codes are not assigned in
            // check order; ppt/pptx yields 4 even though it is tested after word. A null argument
            // throws at the first equals.
            if (fileType.equals("image")) {
                return 1;
            } else if (fileType.equals("mp3")) {
                return 2;
            } else if (fileType.equals("mp4") || fileType.equals("avi") || fileType.equals("video")) {
                return 3;
            } else if (fileType.equals("xls") || fileType.equals("xlsx") || fileType.equals("excel")) {
                return 5;
            } else if (fileType.equals("doc") || fileType.equals("docx") || fileType.equals("word")) {
                return 6;
            } else if (fileType.equals("ppt") || fileType.equals("pptx")) {
                return 4;
            } else if (fileType.equals("pdf")) {
                return 10;
            } else if (fileType.equals("apk")) {
                return 11;
            } else if (fileType.equals("txt")) {
                return 8;
            } else if (fileType.equals("rar") || fileType.equals("zip")) {
                return 7;
            } else {
                return 9;
            }
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFileSize() {
            return fileSize;
        }

        public String getFileType() {
            return fileType;
        }

        public int getIsGroup() {
            return isGroup;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getName() {
            return name;
        }

        public String getReceiveId() {
            return receiveId;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public int getSendType() {
            return sendType;
        }

        public String getSendUserId() {
            return sendUserId;
        }

        public String getSendUserName() {
            return sendUserName;
        }

        public String getUrl() {
            return url;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setIsGroup(int isGroup) {
            this.isGroup = isGroup;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReceiveId(String receiveId) {
            this.receiveId = receiveId;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public void setSendType(int sendType) {
            this.sendType = sendType;
        }

        public void setSendUserId(String sendUserId) {
            this.sendUserId = sendUserId;
        }

        public void setSendUserName(String sendUserName) {
            this.sendUserName = sendUserName;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * User record shared by userList and leaveUserList; it differs from the room member type by
     * carrying a portrait URL instead of room fields.
     */
    public static class UserListBeanX implements Serializable {

        private String gwyUserId;
        private String phone;
        private String portraitUrl;
        private int type;
        private String userId;
        private String userName;

        public String getGwyUserId() {
            return gwyUserId;
        }

        public String getPhone() {
            return phone;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public int getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setGwyUserId(String gwyUserId) {
            this.gwyUserId = gwyUserId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPortraitUrl(String portraitUrl) {
            this.portraitUrl = portraitUrl;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
