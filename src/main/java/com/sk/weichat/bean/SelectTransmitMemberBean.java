package com.sk.weichat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syderen.contacts.bean.MemberBean;

import java.util.Objects;

/**
 * A person or room picked as the receiver of a forward or an invitation. Two picks are the same
 * when their ids are. A member bean (id: IM user id or room jid; gwyUserId: user id of the office app).
 */
public class SelectTransmitMemberBean extends MemberBean implements Parcelable {
    /** As Friend.roomFlag: 0 a person, 1 a room. */
    public int roomFlag;
    public boolean isGroup;
    /** Id whose avatar is shown. */
    public String avater;

    public SelectTransmitMemberBean() {
    }

    protected SelectTransmitMemberBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        roomFlag = in.readInt();
        isGroup = in.readByte() != 0;
        avater = in.readString();
        gwyUserId = in.readString();
    }

    public static final Creator<SelectTransmitMemberBean> CREATOR = new Creator<SelectTransmitMemberBean>() {
        @Override
        public SelectTransmitMemberBean createFromParcel(Parcel in) {
            return new SelectTransmitMemberBean(in);
        }

        @Override
        public SelectTransmitMemberBean[] newArray(int size) {
            return new SelectTransmitMemberBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(roomFlag);
        dest.writeByte((byte) (isGroup ? 1 : 0));
        dest.writeString(avater);
        dest.writeString(gwyUserId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectTransmitMemberBean)) {
            return false;
        }
        return Objects.equals(id, ((SelectTransmitMemberBean) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
