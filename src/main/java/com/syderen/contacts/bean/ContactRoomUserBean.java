/*
 * Holds a room member with its own selection flag, passed in a Parcel or built from a
 * ContactFriendBean. It is the reverse of ContactFriendBean.parser, and both conversions drop
 * fields the other class lacks.
 */
package com.syderen.contacts.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactRoomUserBean implements Parcelable {
    public boolean isChecked;
    private String roomId;
    private String userId;
    private String id;
    private String nickname;
    private int role;
    private int type;
    private String gwyUserId;

    public ContactRoomUserBean() {
    }

    /**
     * Reads the flag as a byte, then the fields in the order writeToParcel uses; the two must
     * change together.
     */
    protected ContactRoomUserBean(Parcel in) {
        isChecked = in.readByte() != 0;
        roomId = in.readString();
        userId = in.readString();
        id = in.readString();
        nickname = in.readString();
        role = in.readInt();
        type = in.readInt();
        gwyUserId = in.readString();
    }

    public static final Creator<ContactRoomUserBean> CREATOR = new Creator<ContactRoomUserBean>() {
        @Override
        public ContactRoomUserBean createFromParcel(Parcel in) {
            return new ContactRoomUserBean(in);
        }

        @Override
        public ContactRoomUserBean[] newArray(int size) {
            return new ContactRoomUserBean[size];
        }
    };

    /**
     * Copies userName into nickname, plus userId, type and gwyUserId, and fixes role at 0; roomId
     * and id stay null and isChecked false. Example round trips: a friend with sex 2 converted
     * here and back returns with sex 0, and a room user with role 1 converted to a friend and back
     * returns with role 0 and no roomId.
     */
    public static ContactRoomUserBean parser(ContactFriendBean friendBean){
        ContactRoomUserBean userBean = new ContactRoomUserBean();
        userBean.nickname = friendBean.getUserName();
        userBean.userId = friendBean.getUserId();
        userBean.type = friendBean.getType();
        userBean.gwyUserId = friendBean.getGwyUserId();
        userBean.role = 0;
        return userBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added to the class must be written here and read back in the Parcel constructor at
     * the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(roomId);
        dest.writeString(userId);
        dest.writeString(id);
        dest.writeString(nickname);
        dest.writeInt(role);
        dest.writeInt(type);
        dest.writeString(gwyUserId);
    }

    public String getGwyUserId() {
        return gwyUserId;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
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
