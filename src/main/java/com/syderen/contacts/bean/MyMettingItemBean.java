/*
 * Holds one entry of a meeting message list: counts, host and organizer summaries, and abstract
 * files. It also turns its numeric status into a display label and a colour string. getStatusShow
 * and getStatusShowColor both switch on the same status field, so a new status value needs a case
 * in both. Unlike the Parcelable beans, it has no parcel code, and it nests its own small host,
 * organizer and file types.
 */
package com.syderen.contacts.bean;

import java.util.List;

public class MyMettingItemBean {

    private String id;
    private String conferenceId;
    private String msgTitle;
    private int msgType;
    private int status;
    private int operateStatus;
    private String createTime;
    private String updateTime;
    private int transmit;
    private int confirmMember;
    private HostBean host;
    private OrganizerBean organizer;
    private String roomJid;
    private String roomId;
    private String name;
    private String startTime;
    private int unConfirmMember;
    private int msgStatus;
    private List<ConferenceAbstractBean> conferenceAbstract;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(int operateStatus) {
        this.operateStatus = operateStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getTransmit() {
        return transmit;
    }

    public void setTransmit(int transmit) {
        this.transmit = transmit;
    }

    public int getConfirmMember() {
        return confirmMember;
    }

    public void setConfirmMember(int confirmMember) {
        this.confirmMember = confirmMember;
    }

    public HostBean getHost() {
        return host;
    }

    public void setHost(HostBean host) {
        this.host = host;
    }

    public OrganizerBean getOrganizer() {
        return organizer;
    }

    public void setOrganizer(OrganizerBean organizer) {
        this.organizer = organizer;
    }

    public String getRoomJid() {
        return roomJid;
    }

    public void setRoomJid(String roomJid) {
        this.roomJid = roomJid;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getUnConfirmMember() {
        return unConfirmMember;
    }

    public void setUnConfirmMember(int unConfirmMember) {
        this.unConfirmMember = unConfirmMember;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public List<ConferenceAbstractBean> getConferenceAbstract() {
        return conferenceAbstract;
    }

    public void setConferenceAbstract(List<ConferenceAbstractBean> conferenceAbstract) {
        this.conferenceAbstract = conferenceAbstract;
    }

    /**
     * Maps status 0 to 4 onto labels meaning not started, in progress, meeting ended, complete and
     * cancelled. Any other value, negative ones included, matches no case and returns the empty
     * string. For example, status 1 gives 进行中 and status 7 gives an empty string.
     */
    public String getStatusShow() {
        String statusShow = "";
        switch (status) {
            case 0:
                statusShow = "未开始";
                break;
            case 1:
                statusShow = "进行中";
                break;
            case 2:
                statusShow = "会议结束";
                break;
            case 3:
                statusShow = "完成";
                break;
            case 4:
                statusShow = "取消";
                break;
        }
        return statusShow;
    }

    /**
     * Returns a #RRGGBB string. The starting value is also the fallback, so status 0 and any value
     * outside 0 to 4 both get #C1C1C1, while status 1 gives #7ED321.
     */
    public String getStatusShowColor() {
        String colorShow = "#C1C1C1";
        switch (status) {
            case 0:
                colorShow = "#C1C1C1";
                break;
            case 1:
                colorShow = "#7ED321";
                break;
            case 2:
                colorShow = "#4C495B";
                break;
            case 3:
                colorShow = "#7396FD";
                break;
            case 4:
                colorShow = "#F5243D";
                break;
        }
        return colorShow;
    }

    /**
     * skUserId is an int here, whereas MeettingMemberBean keeps it as a String.
     */
    public static class HostBean {
        private String userId;
        private int skUserId;
        private String name;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getSkUserId() {
            return skUserId;
        }

        public void setSkUserId(int skUserId) {
            this.skUserId = skUserId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same shape as HostBean, but kept as a separate type for the organizer.
     */
    public static class OrganizerBean {
        private String userId;
        private int skUserId;
        private String name;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getSkUserId() {
            return skUserId;
        }

        public void setSkUserId(int skUserId) {
            this.skUserId = skUserId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * size is an int, so it can't hold a value above Integer.MAX_VALUE.
     */
    public static class ConferenceAbstractBean {
        private String url;
        private String name;
        private int size;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
