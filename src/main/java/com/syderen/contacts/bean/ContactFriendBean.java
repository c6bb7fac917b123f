/*
 * Holds a selectable friend entry that can be passed in a Parcel or built from a
 * ContactRoomUserBean. The public isChecked flag holds selection state and is kept when parceled.
 */
package com.syderen.contacts.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactFriendBean implements Parcelable {
    public boolean isChecked;
    private String userName;
    private String gwyUserId;
    private int type;
    private String userId;
    private int sex;

    public ContactFriendBean() {
    }

    protected ContactFriendBean(Parcel in) {
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isChecked = in.readByte() != 0;
        userName = in.readString();
        gwyUserId = in.readString();
        type = in.readInt();
        userId = in.readString();
        sex = in.readInt();
    }

    public static final Creator<ContactFriendBean> CREATOR = new Creator<ContactFriendBean>() {
        @Override
        public ContactFriendBean createFromParcel(Parcel in) {
            return new ContactFriendBean(in);
        }

        @Override
        public ContactFriendBean[] newArray(int size) {
            return new ContactFriendBean[size];
        }
    };

    /**
     * Copies nickname into userName, plus gwyUserId, type and userId. The source's isChecked is
     * not copied, so a selected room user becomes an unselected friend, and sex stays 0.
     */
    public static ContactFriendBean parser(ContactRoomUserBean userBean) {
        ContactFriendBean bean = new ContactFriendBean();
        bean.userName = userBean.getNickname();
        bean.gwyUserId = userBean.getGwyUserId();
        bean.type = userBean.getType();
        bean.userId = userBean.getUserId();
        return bean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(userName);
        dest.writeString(gwyUserId);
        dest.writeInt(type);
        dest.writeString(userId);
        dest.writeInt(sex);
    }

    public String getGwyUserId() {
        return gwyUserId;
    }

    public int getSex() {
        return sex;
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

    public void setSex(int sex) {
        this.sex = sex;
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
