package com.sk.weichat.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A member of a room, as kept on this device.
 */
@DatabaseTable(tableName = "room_member")
public class RoomMember {
    @DatabaseField(generatedId = true)
    private int _id;
    /** Server id of the room. */
    @DatabaseField(index = true)
    private String roomId;
    @DatabaseField(index = true)
    private String userId;
    @DatabaseField
    private String userName;
    /** Name shown in the room: the remark name, else the nickname. */
    @DatabaseField
    private String cardName;
    /** 1 owner, 2 administrator, 3 member, 4 invisible, 5 observer, 6 left. */
    @DatabaseField
    private int role;
    /** Joined, in seconds. */
    @DatabaseField
    private long createTime;
    @DatabaseField
    private String portraitUrl;

    /** True when a member of this role takes part in read receipts: owner, administrators, members. */
    public static boolean shouldSendRead(int role) {
        return role < 4;
    }

    /** True for the hidden roles (invisible, observer, left): 4 and above. */
    public boolean isInvisible() {
        return role >= 4;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }
}
