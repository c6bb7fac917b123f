package com.sk.weichat.bean.message;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A chat message: what travels as JSON between the clients ({@link #toJsonString()},
 * {@link #ChatMessage(String)}) and a row of the message table, which files each message under the
 * signed-in user (ownerId) and the chat (friendId, a user id or a room jid).
 */
@DatabaseTable(tableName = "chat_message")
public class ChatMessage implements Serializable, Cloneable, Parcelable {
    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int _id;
    /** The signed-in user the row belongs to. */
    @DatabaseField(index = true)
    private String ownerId;
    /** The chat the row belongs to: the other user's id or the room's jid. */
    @DatabaseField(index = true)
    private String friendId;

    /** True when the chat is a room; set when the message is stored or cloned for a room. */
    @DatabaseField(columnName = "roomMessage")
    private boolean group;

    /** Name of the receiver (a person or a room). */
    @DatabaseField
    public String toUserName;
    /** Message type: 1 text, 2 image, 3 voice, 4 location, 5 gif, 6 video, 8 card, 9 file, 10 tip, 84 shake, 100-120 calls and meetings, 201 typing, 202 recall, 203 copy to one's own devices, 204 read receipt, 9xx room events, 1001 notice, 1003 instruction. */
    @DatabaseField
    private int type;
    @DatabaseField
    private String content;
    @DatabaseField
    private String fromUserId;
    @DatabaseField
    private String fromUserName;
    @DatabaseField
    private String toUserId;
    /** Id of the message, the same on every device. */
    @DatabaseField
    private String packetId;
    /** Sent, in seconds. */
    @DatabaseField
    private long timeSend;
    /** Sent, in seconds with fractions; orders the messages of a chat. */
    @DatabaseField
    private double doubleTimeSend;
    /** Local path or address of the message's file. */
    @DatabaseField
    private String filePath;
    @DatabaseField
    private int fileSize;
    /** Length of a voice or video, in seconds. */
    @DatabaseField
    private int timeLen;
    /** Type dependent: ids of @-mentioned users, a card's user id, a place's address, the message a reply refers to. */
    @DatabaseField
    private String objectId;
    /** 1 when content is encrypted. */
    @DatabaseField
    private int isEncrypt;
    /** 1 when the message burns after reading. */
    @DatabaseField
    private int isReadDel;
    /** Time (s) after which the message is destroyed; -1 or 0 never. */
    @DatabaseField
    private long deleteTime;
    /** How often a failed send is retried. */
    @DatabaseField
    private int reSendCount;
    /** Resource (device) the message came from. */
    @DatabaseField
    private String fromId;
    /** Resource (device) the message goes to. */
    @DatabaseField
    private String toId;
    /** JSON list of the sender's organisations. */
    @DatabaseField
    private String fromOrgIds;
    /** True once the message's file is uploaded. */
    @DatabaseField
    private boolean upload;
    /** Upload progress in percent. */
    @DatabaseField
    private int uploadSchedule;
    /** True once the message's file is downloaded to filePath. */
    @DatabaseField
    private boolean download;
    /** 0 sending, 1 sent, 2 failed. */
    @DatabaseField
    private int messageState;
    /** True once read (a receipt was sent or received). */
    @DatabaseField
    private boolean sendRead;
    /** True for a message of the signed-in user. */
    @DatabaseField
    private boolean mySend;
    /** Latitude of a place, or width of an image. */
    @DatabaseField
    private String location_x;
    /** Longitude of a place, or height of an image. */
    @DatabaseField
    private String location_y;
    /** Room members who have read the message. */
    @DatabaseField
    private int readPersons;
    /** Room members who have not read the message. */
    @DatabaseField
    private int notReadPersons;
    /** JSON of the @-mentioned members and whether they have read it. */
    @DatabaseField
    private String readUnReadMembers;
    /** Text of an instruction (type 1003). */
    @DatabaseField
    private String instructContent;
    /** State of an instruction. */
    @DatabaseField
    private Integer instructStatus;
    /** True when an instruction is overdue. */
    @DatabaseField
    private boolean overdue;
    /** JSON list of the members who liked the message. */
    @DatabaseField
    private String likeMembers;
    /** JSON list of the members who disliked the message. */
    @DatabaseField
    private String dislikeMembers;

    /** Value a screen attaches to the message (e.g. the aggregation it stands for); not stored or sent. */
    public transient Object extraMessage;

    public ChatMessage() {
    }

    /** A message read from its JSON form; an unreadable text gives an empty message. */
    public ChatMessage(String json) {
        JSONObject o;
        try {
            o = JSON.parseObject(json);
        } catch (Exception e) {
            o = null;
        }
        if (o == null) {
            return;
        }
        type = o.getIntValue("type");
        content = o.getString("content");
        fromUserId = o.getString("fromUserId");
        fromUserName = o.getString("fromUserName");
        toUserId = o.getString("toUserId");
        packetId = o.getString("packetId");
        timeSend = o.getLongValue("timeSend");
        doubleTimeSend = o.getDoubleValue("doubleTimeSend");
        filePath = o.getString("filePath");
        fileSize = o.getIntValue("fileSize");
        timeLen = o.getIntValue("timeLen");
        objectId = o.getString("objectId");
        isEncrypt = o.getIntValue("isEncrypt");
        isReadDel = o.getIntValue("isReadDel");
        deleteTime = o.getLongValue("deleteTime");
        fromId = o.getString("fromId");
        toId = o.getString("toId");
        fromOrgIds = o.getString("fromOrgIds");
        location_x = o.getString("location_x");
        location_y = o.getString("location_y");
        readPersons = o.getIntValue("readPersons");
        notReadPersons = o.getIntValue("notReadPersons");
        readUnReadMembers = o.getString("readUnReadMembers");
        instructContent = o.getString("instructContent");
        instructStatus = o.getInteger("instructStatus");
        overdue = o.getBooleanValue("overdue");
        likeMembers = o.getString("likeMembers");
        dislikeMembers = o.getString("dislikeMembers");
        toUserName = o.getString("toUserName");
        if (timeSend == 0) {
            timeSend = (long) doubleTimeSend;
        } else if (doubleTimeSend == 0) {
            doubleTimeSend = timeSend;
        }
    }

    /** The message's JSON form, as it travels between the clients. */
    public String toJsonString() {
        JSONObject o = new JSONObject(true);
        o.put("type", type);
        if (content != null) {
            o.put("content", content);
        }
        if (fromUserId != null) {
            o.put("fromUserId", fromUserId);
        }
        if (fromUserName != null) {
            o.put("fromUserName", fromUserName);
        }
        if (toUserId != null) {
            o.put("toUserId", toUserId);
        }
        if (packetId != null) {
            o.put("packetId", packetId);
        }
        o.put("timeSend", timeSend);
        o.put("doubleTimeSend", doubleTimeSend);
        if (filePath != null) {
            o.put("filePath", filePath);
        }
        o.put("fileSize", fileSize);
        o.put("timeLen", timeLen);
        if (objectId != null) {
            o.put("objectId", objectId);
        }
        o.put("isEncrypt", isEncrypt);
        o.put("isReadDel", isReadDel);
        o.put("deleteTime", deleteTime);
        if (fromId != null) {
            o.put("fromId", fromId);
        }
        if (toId != null) {
            o.put("toId", toId);
        }
        if (fromOrgIds != null) {
            o.put("fromOrgIds", fromOrgIds);
        }
        if (location_x != null) {
            o.put("location_x", location_x);
        }
        if (location_y != null) {
            o.put("location_y", location_y);
        }
        o.put("readPersons", readPersons);
        o.put("notReadPersons", notReadPersons);
        if (readUnReadMembers != null) {
            o.put("readUnReadMembers", readUnReadMembers);
        }
        if (instructContent != null) {
            o.put("instructContent", instructContent);
        }
        if (instructStatus != null) {
            o.put("instructStatus", instructStatus);
        }
        o.put("overdue", overdue);
        if (likeMembers != null) {
            o.put("likeMembers", likeMembers);
        }
        if (dislikeMembers != null) {
            o.put("dislikeMembers", dislikeMembers);
        }
        if (toUserName != null) {
            o.put("toUserName", toUserName);
        }
        return o.toJSONString();
    }

    /**
     * A copy to send on; the copy gets no row id, is not yet sent and, for a room (isGroup),
     * starts with nobody having read it.
     */
    public ChatMessage clone(boolean isGroup) {
        ChatMessage copy;
        try {
            copy = (ChatMessage) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        copy._id = 0;
        copy.ownerId = null;
        copy.friendId = null;
        copy.messageState = 0;
        copy.sendRead = false;
        copy.group = isGroup;
        if (isGroup) {
            copy.readPersons = 0;
        }
        return copy;
    }

    /** True for a message of a room. */
    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    /**
     * Text that stands for a message of the given type in previews and lists: the content of a
     * text, a bracketed word otherwise.
     */
    public static String getSimpleContent(Context ctx, int type, String content) {
        switch (type) {
            case 1:
            case 10:
                return content == null ? "" : content;
            case 2:
                return "[图片]";
            case 3:
                return "[语音]";
            case 4:
                return "[位置]";
            case 5:
                return "[动画表情]";
            case 6:
                return "[视频]";
            case 8:
                return "[名片]";
            case 9:
                return "[文件]";
            case 84:
                return "[窗口抖动]";
            case 100:
            case 103:
            case 104:
                return "[语音通话]";
            case 110:
            case 113:
            case 114:
                return "[视频通话]";
            case 115:
            case 120:
            case 1005:
                return "[会议邀请]";
            case 1001:
                return "[群公告]";
            case 1003:
            case 1004:
                return "[指令]";
            case 1006:
                return "[会议消息提醒]";
            case 1007:
                return "[直播邀请]";
            case 1008:
                return "[投票消息提醒]";
            case 1010:
                // an assistant notice or evaluation card: the words of its msg, as its chat row shows them
                try {
                    String msg = JSON.parseObject(content).getString("msg");
                    return msg == null ? content : msg;
                } catch (RuntimeException e) {
                    return TextUtils.isEmpty(content) ? "" : content;
                }
            default:
                return TextUtils.isEmpty(content) ? "" : content;
        }
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    /** The send time in seconds with fractions; also sets the whole seconds. */
    public void setDoubleTimeSend(double doubleTimeSend) {
        this.doubleTimeSend = doubleTimeSend;
        this.timeSend = (long) doubleTimeSend;
    }

    public double getDoubleTimeSend() {
        return doubleTimeSend;
    }

    /** The send time in seconds; also the fine time when that is not set yet. */
    public void setTimeSend(long timeSend) {
        this.timeSend = timeSend;
        if (doubleTimeSend == 0) {
            doubleTimeSend = timeSend;
        }
    }

    public long getTimeSend() {
        return timeSend;
    }

    public void setIsReadDel(int isReadDel) {
        this.isReadDel = isReadDel;
    }

    /** True when the message burns after reading. */
    public boolean getIsReadDel() {
        return isReadDel == 1;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public boolean isSendRead() {
        return sendRead;
    }

    public void setSendRead(boolean sendRead) {
        this.sendRead = sendRead;
    }

    public boolean isMySend() {
        return mySend;
    }

    public void setMySend(boolean mySend) {
        this.mySend = mySend;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public boolean getOverdue() {
        return overdue;
    }

    public void setOverdue(boolean overdue) {
        this.overdue = overdue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(int timeLen) {
        this.timeLen = timeLen;
    }

    /** The id the message names (e.g. the @-mentioned members); empty, never null, when none. */
    public String getObjectId() {
        return objectId == null ? "" : objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public int getReSendCount() {
        return reSendCount;
    }

    public void setReSendCount(int reSendCount) {
        this.reSendCount = reSendCount;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getFromOrgIds() {
        return fromOrgIds;
    }

    public void setFromOrgIds(String fromOrgIds) {
        this.fromOrgIds = fromOrgIds;
    }

    public int getUploadSchedule() {
        return uploadSchedule;
    }

    public void setUploadSchedule(int uploadSchedule) {
        this.uploadSchedule = uploadSchedule;
    }

    public int getMessageState() {
        return messageState;
    }

    public void setMessageState(int messageState) {
        this.messageState = messageState;
    }

    public String getLocation_x() {
        return location_x;
    }

    public void setLocation_x(String location_x) {
        this.location_x = location_x;
    }

    public String getLocation_y() {
        return location_y;
    }

    public void setLocation_y(String location_y) {
        this.location_y = location_y;
    }

    public int getReadPersons() {
        return readPersons;
    }

    public void setReadPersons(int readPersons) {
        this.readPersons = readPersons;
    }

    public int getNotReadPersons() {
        return notReadPersons;
    }

    public void setNotReadPersons(int notReadPersons) {
        this.notReadPersons = notReadPersons;
    }

    public String getReadUnReadMembers() {
        return readUnReadMembers;
    }

    public void setReadUnReadMembers(String readUnReadMembers) {
        this.readUnReadMembers = readUnReadMembers;
    }

    public String getInstructContent() {
        return instructContent;
    }

    public void setInstructContent(String instructContent) {
        this.instructContent = instructContent;
    }

    public Integer getInstructStatus() {
        return instructStatus;
    }

    public void setInstructStatus(Integer instructStatus) {
        this.instructStatus = instructStatus;
    }

    public String getLikeMembers() {
        return likeMembers;
    }

    public void setLikeMembers(String likeMembers) {
        this.likeMembers = likeMembers;
    }

    public String getDislikeMembers() {
        return dislikeMembers;
    }

    public void setDislikeMembers(String dislikeMembers) {
        this.dislikeMembers = dislikeMembers;
    }

    /**
     * A message also travels between screens as a Parcelable (the forward and share screens read
     * it so); it is carried whole in its Serializable form.
     */
    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel in) {
            return (ChatMessage) in.readSerializable();
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
