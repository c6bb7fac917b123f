/*
 * Describes one meeting participant: display name and remark, two user ids, a type flag and a mute
 * flag. It can be flattened into a Parcel, which lets it sit inside MeettingListNewBean's parcel.
 * Fields are written and read in one shared order, starting with isMute and then type.
 */
package com.syderen.contacts.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MeettingMemberBean implements Parcelable {

    public static final Parcelable.Creator<MeettingMemberBean> CREATOR = new Parcelable.Creator<MeettingMemberBean>() {
        @Override
        public MeettingMemberBean createFromParcel(Parcel source) {
            return new MeettingMemberBean(source);
        }

        @Override
        public MeettingMemberBean[] newArray(int size) {
            return new MeettingMemberBean[size];
        }
    };

    private String name;
    private String remark;//显示备注名称
    private String skUserId;
    private String userId;
    public int type;//是否是参会单位 0：否 1：是
    public boolean isMute;//静音开关 true 禁音，false 可发言

    /**
     * Fills only the two ids and the name. remark stays null, type stays 0 and isMute stays false.
     */
    public static MeettingMemberBean newInstance(String skUserId, String userId, String name) {
        MeettingMemberBean bean = new MeettingMemberBean();
        bean.setSkUserId(skUserId);
        bean.setUserId(userId);
        bean.setName(name);
        return bean;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public MeettingMemberBean() {
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSkUserId() {
        return skUserId;
    }

    public void setSkUserId(String skUserId) {
        this.skUserId = skUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Reads in the same order writeToParcel writes: the mute byte, then type, then four strings.
     * Changing one side alone would put each string into the wrong field.
     */
    protected MeettingMemberBean(Parcel in) {
        this.isMute = in.readByte() != 0;
        this.type = in.readInt();
        this.name = in.readString();
        this.remark = in.readString();
        this.skUserId = in.readString();
        this.userId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isMute ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.remark);
        dest.writeString(this.skUserId);
        dest.writeString(this.userId);
    }

}
